/*
 * Live wallpaper that fills the screen with a bundled background image stretched to the surface
 * size. Each engine decodes and scales the image in onSurfaceChanged and frees it on destroy. It
 * redraws when it becomes visible, when the surface changes or when the home-screen offsets move.
 * The redraw runnable is removed from the service's shared handler whenever the engine is hidden,
 * loses its surface or is destroyed.
 */
package com.privirix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class Wallpaper extends WallpaperService {

    private final Handler handler = new Handler();

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    final class WallpaperEngine extends Engine {
        private final Paint paint = new Paint();
		private final Runnable redrawRunnable = new Runnable() {
            public void run() {
                draw();
            }
        };
		
		private boolean visible;
		private Bitmap background;
		
        WallpaperEngine() {
        	super();
        	
            final Paint paint = this.paint;
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2.0f);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pending redraws are removed before the bitmap is recycled, so a queued runnable
            // cannot draw with a freed bitmap.
            handler.removeCallbacks(redrawRunnable);
            if (background != null && !background.isRecycled()) {
            	background.recycle();
            	background = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(redrawRunnable);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Each size change frees the previous full-screen bitmap before decoding a new one,
            // rather than leaving it for the garbage collector.
            if (background != null && !background.isRecycled()) {
            	background.recycle();
            	background = null;
            }
            background = BitmapFactory.decodeResource(getResources(), R.drawable.tot_defaultbg);
			// Stretches to exactly width by height without keeping the aspect ratio; filtering is
			// off.
			background = Bitmap.createScaledBitmap(background, width, height, false);
            draw();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            handler.removeCallbacks(redrawRunnable);
        }        
        
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            draw();
        }

        /**
         * lockCanvas can return null while the surface is not ready, in which case nothing is
         * drawn. Black is painted under the bitmap, and the canvas is posted in finally so the
         * surface is never left locked.
         */
        void draw() {
        	SurfaceHolder holder = getSurfaceHolder();
        	
            Canvas c = null;
            try {
                c = holder.lockCanvas();
                if (c != null) {
                    c.save();
                    c.drawColor(Color.BLACK);
                    c.drawBitmap(background, 0, 0, paint);
                    c.restore();
                }
            } finally {
                if (c != null) {
                	holder.unlockCanvasAndPost(c);
                }
            }
        }
        
    }
}
