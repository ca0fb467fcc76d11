/*
 * Response listing platform rules, where each GuiZe pairs a title with a rulesPath.
 */
package com.renvotix.wyy.http.response;

import java.util.List;

/**
 *    desc   : 平台规则列表
 */
public class GuiZeBean extends BaseBean {

    /**
     * The list is null when the reply carries no result, so check it before iterating.
     */
    private List<GuiZe> result;

    public List<GuiZe> getResult() {
        return result;
    }

    public static class GuiZe {

        private String title;
        // path starting with "/"
        private String rulesPath;

        public String getTitle() {
            return title;
        }

        public String getRulesPath() {
            return rulesPath;
        }
    }
}
