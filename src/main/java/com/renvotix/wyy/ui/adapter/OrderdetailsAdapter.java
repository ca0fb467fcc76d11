/*
 * Lists the entries of a consultation record, where each entry comes from either the user or the
 * platform and may carry up to three pictures. onBindView splits the entry's comma-separated
 * picture names into the holder's describePicture field and picks a side from the entry type. It
 * then hands the views and data to setUserData or setServicveData, which fill the avatar, time,
 * text and thumbnails. Every picture URL is the server host from EasyConfig, plus
 * "platformrules/", plus the name. A tapped thumbnail rebuilds its URL from describePicture and
 * passes it to the AlertImg callback given to the constructor, so a click always reads the names
 * of the entry last bound to that holder.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyConfig;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.glide.GlideApp;
import com.renvotix.wyy.http.response.ConsultationTypeBean;

/**
 * 详情
 */

public final class OrderdetailsAdapter extends AppAdapter<ConsultationTypeBean.Result> {
    /**
     * Receives the full URL of any tapped thumbnail. It is set once in the constructor and shared
     * by every holder this adapter creates.
     */
    private AlertImg alertImg;

    public OrderdetailsAdapter(Context context, AlertImg alertImg) {
        super(context);
        this.alertImg = alertImg;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout; viewType is not consulted.
        return new ViewHolder();
    }

    /**
     * One row of the detail list. Type 1 rows use the user block and every other type uses the
     * platform block. The other block and its picture row are hidden.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder implements View.OnClickListener {
        //平台
        private AppCompatImageView item_od_serviceimg;
        private AppCompatTextView item_tv_od_servicecreatetime, item_tv_od_servicedescribes;
        private AppCompatImageView img_od_serviceimg1, img_od_serviceimg2, img_od_serviceimg3;
        //用户
        private AppCompatImageView item_od_img_user;
        private AppCompatTextView item_od_tv_usercreatetime, item_od_tv_userdescribes;
        private AppCompatImageView item_od_userimg1, item_od_userimg2, item_od_userimg3;
        private LinearLayout ll_od_adapter_service;
        private RelativeLayout rl_od_adapter_user;
        private LinearLayout ll_userimg, ll_serviceimg;
        /**
         * Holds the picture names of the entry most recently bound to this holder, or null when
         * that entry had none. onBindView writes it and onClick reads it, so a tap always refers
         * to the names of the last bind.
         */
        String[] describePicture = null;

        private ViewHolder() {
            super(R.layout.orderdetails_adapter);
            //平台
            item_od_serviceimg = findViewById(R.id.item_od_serviceimg);
            item_tv_od_servicecreatetime = findViewById(R.id.item_tv_od_servicecreatetime);
            item_tv_od_servicedescribes = findViewById(R.id.item_tv_od_servicedescribes);
            img_od_serviceimg1 = findViewById(R.id.img_od_serviceimg1);
            img_od_serviceimg2 = findViewById(R.id.img_od_serviceimg2);
            img_od_serviceimg3 = findViewById(R.id.img_od_serviceimg3);

            //用户
            item_od_img_user = findViewById(R.id.item_od_img_user);
            item_od_tv_usercreatetime = findViewById(R.id.item_od_tv_usercreatetime);
            item_od_tv_userdescribes = findViewById(R.id.item_od_tv_userdescribes);
            item_od_userimg1 = findViewById(R.id.item_od_userimg1);
            item_od_userimg2 = findViewById(R.id.item_od_userimg2);
            item_od_userimg3 = findViewById(R.id.item_od_userimg3);
            ll_od_adapter_service = findViewById(R.id.ll_od_adapter_service);
            rl_od_adapter_user = findViewById(R.id.rl_od_adapter_user);
            ll_userimg = findViewById(R.id.ll_userimg);
            ll_serviceimg = findViewById(R.id.ll_serviceimg);


            // One listener serves all six thumbnails; onClick tells them apart by view id.
            img_od_serviceimg1.setOnClickListener(this);
            img_od_serviceimg2.setOnClickListener(this);
            img_od_serviceimg3.setOnClickListener(this);
            item_od_userimg1.setOnClickListener(this);
            item_od_userimg2.setOnClickListener(this);
            item_od_userimg3.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String loadPicure;
            // User and platform slots with the same number share a branch and the same array
            // index, because a bound row shows only one side's picture row. Example: for
            // "a.jpg,b.jpg", tapping either second slot sends host + "platformrules/b.jpg".
            switch (v.getId()) {
                case R.id.img_od_serviceimg1:
                case R.id.item_od_userimg1:
                    loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + describePicture[0];
                    alertImg.imgId(loadPicure);
                    break;
                case R.id.img_od_serviceimg2:
                case R.id.item_od_userimg2:
                    loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + describePicture[1];
                    alertImg.imgId(loadPicure);
                    break;
                case R.id.img_od_serviceimg3:
                case R.id.item_od_userimg3:
                    loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + describePicture[2];
                    alertImg.imgId(loadPicure);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onBindView(int position) {
            // Any exception thrown while binding is caught and dropped, so a failed bind leaves
            // the row with whatever visibility and text were already set.
            try {
                // Only a non-null, non-empty string is split. "a.jpg,b.jpg" gives two names and
                // "a.jpg" gives one; a row without pictures has no names.
                String picStr = getItem(position).getDescribePicture();
                if (picStr != null && !picStr.equals("") && !picStr.isEmpty()) {
                    describePicture = picStr.split(",");
                } else {
                    describePicture = null;
                }
                // Type 1 is the user side. Each side hides the other side's block and picture row,
                // and shows its own picture row only when there are names.
                if (getItem(position).getType() == 1) {//用户
                    // Both platform views are hidden before the user side is filled, so a holder
                    // last used for a platform entry does not show both blocks.
                    ll_od_adapter_service.setVisibility(View.GONE);
                    ll_serviceimg.setVisibility(View.GONE);
                    if (describePicture == null || describePicture.length == 0) {
                        ll_userimg.setVisibility(View.GONE);
                    } else {
                        ll_userimg.setVisibility(View.VISIBLE);
                    }
                    // The time and text come straight from the entry. The views passed in are the
                    // user-side ones, and the array is the one just split.
                    setUserData(item_od_img_user, item_od_tv_usercreatetime, getItem(position).getCreateTime(), item_od_tv_userdescribes, getItem(position).getDescribes(),
                            describePicture, item_od_userimg1, item_od_userimg2, item_od_userimg3);
                } else {
                    // Mirrors the user branch: the user block and its picture row are hidden, so a
                    // holder reused from a user entry shows only the platform side.
                    rl_od_adapter_user.setVisibility(View.GONE);
                    ll_userimg.setVisibility(View.GONE);
                    if (describePicture == null || describePicture.length == 0) {
                        ll_serviceimg.setVisibility(View.GONE);
                    } else {
                        ll_serviceimg.setVisibility(View.VISIBLE);
                    }
                    setServicveData(item_od_serviceimg, item_tv_od_servicecreatetime, getItem(position).getCreateTime(), item_tv_od_servicedescribes, getItem(position).getDescribes(),
                            describePicture, img_od_serviceimg1, img_od_serviceimg2, img_od_serviceimg3);
                }
            } catch (Exception e) {
            }
        }

        private void setUserData(AppCompatImageView userImg, AppCompatTextView createtime, String createTime, AppCompatTextView describes, String advice, String[] describePicture, AppCompatImageView img1, AppCompatImageView img2, AppCompatImageView img3) {
            // The user block is shown first on every bind so a recycled holder does not keep it
            // hidden. It is hidden again below if the entry has no text.
            rl_od_adapter_user.setVisibility(View.VISIBLE);
            // The avatar comes from AppApplication.info, not from the bound entry, so every user
            // row shows the same picture.
            String loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + AppApplication.info.getAvatar();
            // CenterCrop then CircleCrop fills the view and trims the image to a circle. The user
            // mipmap shows while loading and on failure.
            GlideApp.with(getContext())
                    .load(loadPicure)
                    .placeholder(R.mipmap.user)
                    .error(R.mipmap.user)
                    .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                    .into(userImg);
            createtime.setText(createTime);
            try {
                // An entry with null or empty text hides the entire user block, even when pictures
                // were found for it.
                if (advice == null || advice.equals("") || advice.isEmpty()) {
                    rl_od_adapter_user.setVisibility(View.GONE);
                }
                describes.setText(advice);
                // Only arrays of 1 to 3 names load thumbnails, filling slots in order. Any other
                // length loads none. The slots a row leaves empty stay hidden.
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                // When describePicture is null, reading its length throws, and the catch ends the
                // method with all three slots already hidden.
                if (describePicture.length == 1) {
                    loadImg1(img1, describePicture[0]);
                    img1.setVisibility(View.VISIBLE);
                } else if (describePicture.length == 2) {
                    loadImg1(img1, describePicture[0]);
                    loadImg2(img2, describePicture[1]);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                } else if (describePicture.length == 3) {
                    loadImg1(img1, describePicture[0]);
                    loadImg2(img2, describePicture[1]);
                    loadImg3(img3, describePicture[2]);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        //平台
        private void setServicveData(AppCompatImageView serviceImg, AppCompatTextView createtime, String createTime, AppCompatTextView describes, String advice, String[] describePicture, AppCompatImageView img1, AppCompatImageView img2, AppCompatImageView img3) {
            // Unlike the user side, the platform block stays visible even when the entry text is
            // empty.
            ll_od_adapter_service.setVisibility(View.VISIBLE);
            // The platform avatar is always the local service mipmap, cropped to a circle like the
            // user avatar.
            GlideApp.with(getContext())
                    .load(R.mipmap.service)
                    .placeholder(R.mipmap.service)
                    .error(R.mipmap.service)
                    .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                    .into(serviceImg);
            createtime.setText(createTime);
            try {
                describes.setText(advice);
                // Follows the same slot rules as setUserData: 1 to 3 names fill slots in order,
                // and a null array ends the method through the catch with all slots hidden.
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                if (describePicture.length == 1) {
                    loadImg1(img1, describePicture[0]);
                    img1.setVisibility(View.VISIBLE);
                } else if (describePicture.length == 2) {
                    loadImg1(img1, describePicture[0]);
                    loadImg2(img2, describePicture[1]);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                } else if (describePicture.length == 3) {
                    loadImg1(img1, describePicture[0]);
                    loadImg2(img2, describePicture[1]);
                    loadImg3(img3, describePicture[2]);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Builds host + "platformrules/" + name, as onClick does, so the thumbnail and the image
         * sent on a tap point at the same file. The loading mipmap shows meanwhile, and
         * avatar_placeholder_ic shows on failure.
         */
        private void loadImg1(AppCompatImageView img, String imgStr) {
            String loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + imgStr;
            GlideApp.with(getContext())
                    .load(loadPicure)
                    .placeholder(R.mipmap.loading)
                    .error(R.drawable.avatar_placeholder_ic)
                    .into(img);
        }

        /**
         * Makes the same request as loadImg1, used for the second slot.
         */
        private void loadImg2(AppCompatImageView img, String imgStr) {
            String loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + imgStr;
            GlideApp.with(getContext())
                    .load(loadPicure)
                    .placeholder(R.mipmap.loading)
                    .error(R.drawable.avatar_placeholder_ic)
                    .into(img);
        }

        /**
         * Makes the same request as loadImg1, used for the third slot.
         */
        private void loadImg3(AppCompatImageView img, String imgStr) {
            String loadPicure = EasyConfig.getInstance().getServer().getHost() + "platformrules/" + imgStr;
            GlideApp.with(getContext())
                    .load(loadPicure)
                    .placeholder(R.mipmap.loading)
                    .error(R.drawable.avatar_placeholder_ic)
                    .into(img);
        }

    }

    /**
     * Callback for a tapped thumbnail. Despite the method name, url is the full image URL, not an
     * id.
     */
    public interface AlertImg {
        void imgId(String url);
    }
}
