package com.dalvovex.baseservice.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvovex.baseservice.BaseTools;

public class ViewUtils {

    public static void setViewWH(View view, int w, int h){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }

    /**
     * http URLs load through Glide, with gif decoding when the URL contains "gif". Paths starting
     * with "widget" decode through JsParamsUtil.getBitmap. Any other value leaves the view unchanged.
     */
    public static void setImg(String url,ImageView mImageView){
        if (!TextUtils.isEmpty(url)){
            if (url.startsWith("http")){
                if (url.contains("gif")){
                    Glide.with(BaseTools.baseService.context()).asGif().load(url).into(mImageView);
                }else {
                    Glide.with(BaseTools.baseService.context()).load(url).into(mImageView);
                }
            }else if (url.startsWith("widget")){
                Bitmap loadBitmap1 = JsParamsUtil.getBitmap(url);
                mImageView.setImageBitmap(loadBitmap1);
            }
        }
    }
}
