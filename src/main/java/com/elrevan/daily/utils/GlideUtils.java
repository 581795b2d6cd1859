/*
 * Builds a Glide request for a drawable resource that center-crops the image and rounds its
 * corners with radius round. It returns the RequestBuilder so the caller picks the target with
 * into().
 */
package com.elrevan.daily.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elrevan.daily.widget.RoundedCornersTransformation;

public class GlideUtils {


    public static RequestBuilder<Drawable> loadTransform(Context context, @DrawableRes int id, int round){

        return  Glide.with(context).load(id).apply(  new RequestOptions().centerCrop().transform(new CenterCrop(), new RoundedCornersTransformation(round, 0)));
    }
}
