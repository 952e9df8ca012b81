/*
 * Supplies the pages of a ViewPager, one per Uri in the list. instantiateItem builds a
 * TouchImageView, has Glide load the image into it, and adds it to the container. The view itself
 * is returned as the page key, which is why isViewFromObject can compare by identity and
 * destroyItem can remove it directly. saveState returns null, so no page state is saved.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.TouchImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public List<Uri> uris;

    public ImagePagerAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key object, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Uri uri = uris.get(position);
        TouchImageView imageView = new TouchImageView(context);
        RequestManager requestManager = Glide.with(context);
        // Drawable request for the uri
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(uri);
        // The override caps the decoded size at 1080x1920. The placeholder shows while loading,
        // the error drawable if loading fails, and the fallback if the Uri is null.
        requestBuilder.override(1080, 1920)
                .placeholder(R.drawable.ic_image__24dp)
                .error(R.drawable.ic_broken_image)
                .fallback(R.drawable.ic_no_image)
                .into(imageView);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
