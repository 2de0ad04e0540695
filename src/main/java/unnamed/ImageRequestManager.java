/*
 * Glide request manager whose builders are ImageRequestBuilder instances, so every typed load path
 * hands back that builder. Options passed to setRequestOptions are first converted to
 * RequestOptions2.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends BaseRequestManager
{

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final GlideRequest as(Class resourceClass)
    {
        // Each resource type is routed through this override, which is what makes the casts in the
        // methods below succeed.
        return new ImageRequestBuilder(this.glide, this, resourceClass, context);
    }

    @Override
    public final GlideRequest asBitmap()
    {
        // Glide's asBitmap goes through as(), so the returned builder is an ImageRequestBuilder.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public final GlideRequest asDrawable()
    {
        return (ImageRequestBuilder) as(Drawable.class);
    }

    @Override
    public final GlideRequest load(Object model)
    {
        return (ImageRequestBuilder)super.load(model);
    }

    @Override
    public final GlideRequest load(String model)
    {
        return (ImageRequestBuilder)super.load(model);
    }


    @Override
    public final void setRequestOptions(RequestOptions options)
    {
        // Options of another class are copied onto a fresh RequestOptions2 through apply, so the
        // stored options have that type.
        if(options instanceof RequestOptions2)
        {
            super.setRequestOptions(options);
        }
        else
        {
            super.setRequestOptions(new RequestOptions2().apply(options));
        }
    }

}
