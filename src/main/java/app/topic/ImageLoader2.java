package app.topic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import e.c.a.c_2;
import e.c.a.g_2;
import e.f.a.a.a;

/**
 * Image loader singleton. b() loads with a 300 ms cross-fade and a() loads without one.
 */
public class ImageLoader2 implements a {
    public static ImageLoader2 instance = null;

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    @Override
    public void b(@NonNull Context context, @NonNull Uri imagePath, @NonNull ImageView imageView) {
        g_2<Drawable> request = c_2.c(context).a(imagePath);
        e.c.a.i_2 transitionOptions = new e.c.a.l.l.e.c_2();
        // The second argument is false.
        e.c.a.p.i.a crossFadeFactory = new e.c.a.p.i.a(300, false); // 渐变动画持续时间为300ms
        // Throws if the factory is null. It was just created, so this check always passes.
        c.a.a.b.g.i_2.a(crossFadeFactory, "Argument must not be null");
        // The factory is set on the options directly before the options are applied to the
        // request.
        transitionOptions.a = crossFadeFactory;
        request.a(transitionOptions).a(imageView);
    }

    @Override
    public void a(@NonNull Context context, @NonNull Uri imagePath, @NonNull ImageView imageView) {
        // Same load as b() but through b(), with no transition options.
        c_2.c(context)
                .b()
                .a(imagePath)
                .a(imageView);
    }

}
