/*
 * Asks orderExtend/obtainAllocatedTransportationFleet for the fleets allocated to a driver's
 * vehicle, and declares the reply's shape next to the request. The request carries the access
 * token and driverCarId. The reply is read into TransportationTeamBean, whose result holds a
 * motorcadeList of entries, each with a name and a user id.
 */
package com.renvotix.wyy.http.request;

import com.hjq.http.config.IRequestApi;
import com.renvotix.wyy.http.response.BaseBean;

import java.util.List;

public class GetTransportationTeamApi implements IRequestApi {

    @Override
    public String getApi() {
        return "orderExtend/obtainAllocatedTransportationFleet";
    }

    /**
     * 授权id
     */
    private String accessToken;
    /**
     * driverCarId is an int, so it defaults to 0 if setDriverCarId is skipped.
     */
    private int driverCarId;

    public GetTransportationTeamApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public GetTransportationTeamApi setDriverCarId(int driverCarId) {
        this.driverCarId = driverCarId;
        return this;
    }

    /**
     * Adds result to what BaseBean declares. Each nested field name must equal its key in the
     * sample JSON above, so renaming a field stops that key from being filled.
     */
    public static class TransportationTeamBean extends BaseBean {

        /**
         * result : {"motorcadeList":[{"modercadeName":"1123","userMotorcadeUserId":1}]}
         */

        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public static class Result {
            private List<MotorcadeList> motorcadeList;

            /**
             * motorcadeList has no initializer, so it is null until it is set or filled from a
             * reply. Check it for null before iterating.
             */
            public List<MotorcadeList> getMotorcadeList() {
                return motorcadeList;
            }

            public void setMotorcadeList(List<MotorcadeList> motorcadeList) {
                this.motorcadeList = motorcadeList;
            }

            /**
             * Holds one fleet entry. modercadeName keeps the exact spelling of the sample key, and
             * that spelling is what the mapping depends on.
             */
            public static class MotorcadeList {
                /**
                 * modercadeName : 1123
                 * userMotorcadeUserId : 1
                 */

                private String modercadeName;
                private int userMotorcadeUserId;

                public int getUserMotorcadeUserId() {
                    return userMotorcadeUserId;
                }

                public void setUserMotorcadeUserId(int userMotorcadeUserId) {
                    this.userMotorcadeUserId = userMotorcadeUserId;
                }

                public String getModercadeName() {
                    return modercadeName;
                }

                public void setModercadeName(String modercadeName) {
                    this.modercadeName = modercadeName;
                }
            }
        }
    }
}
