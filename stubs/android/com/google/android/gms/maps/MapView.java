// Stand-in for the Google Maps Android API's com.google.android.gms.maps.MapView (not the real SDK,
// whose map never arrives without the Play services app). The app's MapFragment reaches into it as
// its build inlined it: the lifecycle helper l (f6.h_2) creates the map's delegate on the first
// lifecycle call. The view draws the map's visible polylines
// and markers on a plain background.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public final f6.h_2 l = new f6.h_2(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffe8eaed);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (l.a != null) l.a.b.map.draw(canvas, getWidth(), getHeight());
    }
}
