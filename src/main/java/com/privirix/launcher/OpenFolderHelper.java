/*
 * Opens and closes a folder as a full-screen overlay: a snapshot of the drag layer is split at the
 * folder's row, and the two halves slide apart while the folder grows between them, with an arrow
 * linking it to the icon. openFolder captures the background, adds the arrow, folder, top half,
 * bottom half and icon snapshot as absolutely positioned children, then starts
 * animateFolder(true); closeFolder plays the same ranges back to zero. Each frame the update
 * listener writes y and extent into the children's DragLayerParams, onLayout places them, and
 * drawChild clips the folder, cuts the arrow notch and strokes the outline. setLauncher must run
 * before openFolder, and closeFolder needs a prior openFolder because it reuses the views and
 * ranges that openFolder sets up.
 */
package com.privirix.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.privirix.launcher.DragLayer.DragLayerParams;

import java.util.ArrayList;

/**
 * Also registers as a drop target while a drag is in progress, passing accept and drop calls on to
 * the open folder.
 */
public class OpenFolderHelper extends FrameLayout implements
		DropTarget {

  private MainActivity launcher;
  /**
   * Full drag-layer capture from captureBackground; both SplitBitmapDrawables draw from it, and it
   * is recycled when the next capture replaces it.
   */
  private Bitmap layerSnapshot;
  private ImageView topImage;
  private ImageView bottomImage;
  private ImageView iconImage;
  private ImageView arrowImage;
  private Bitmap folderSnapshot;
  private Folder folder;
  /**
   * Y ranges for each animated child, computed only when opening; closing reuses them and runs
   * progress back toward 0.
   */
  private AnimationRange folderRect;
  private AnimationRange topImageRect;
  private AnimationRange bottomImageRect;
  private AnimationRange iconImageRect;
  private AnimationRange arrowRect;
	/**
	 * Drag-layer coordinates of the icon (left, top) and the y of the line where the background
	 * snapshot is split.
	 */
	private FolderLocation location = new FolderLocation();
  private FolderIcon folderIcon;
  /**
   * False when the icon's grandparent is an IHotseat; then the folder is placed above the split
   * line and the arrow is flipped.
   */
  private boolean opensUpward;
	/**
	 * Last value from the update listener, from 0 (closed) to 1 (open); drawChild and the close
	 * duration both read it.
	 */
	private float animationProgress;
  private ValueAnimator animator;
  private boolean isOpening;
  /**
   * True from onAnimationStart until the end or cancel callback; closing teardown runs only while
   * it is still true.
   */
  protected boolean isAnimating;
  private Drawable arrowDrawable;
  private Bitmap flippedArrowBitmap;
  /**
   * Static and reused for every drawChild call, so it is reset before each path is built.
   */
  private static Path arrowPath = new Path();
  private static Paint strokePaint;
  private static Paint clearPaint;
	/**
	 * Cleared by onDragExit and set back to true only when a folder opens during a drag.
	 */
	private boolean dropEnabled = true;

  public OpenFolderHelper(Context context) {
    super(context);
    initResources();
  }

  public OpenFolderHelper(Context context, AttributeSet attrs) {
    super(context, attrs);
		initResources();
  }

  public OpenFolderHelper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initResources();
	}

  private void initResources() {
    arrowDrawable = getResources().getDrawable(R.drawable.folder_arrow);
    Bitmap bm = ((BitmapDrawable)arrowDrawable).getBitmap();
    int width = bm.getWidth();
    int height = bm.getHeight();
    Matrix flipper = new Matrix();
    flipper.preScale(1f, -1f);
    // Mirrors the arrow vertically (y scale -1) so a folder that opens from the hotseat gets an
    // arrow pointing down toward the icon.
    flippedArrowBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, flipper, false);

    // The paints are static, so the first instance creates them and later instances reuse them;
    // CLEAR erases pixels wherever the notch path is drawn.
    if (clearPaint == null) {
      clearPaint = new Paint();
      clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    if (strokePaint == null) {
      strokePaint = new Paint();
      // Translucent light gray (alpha 63 of 255), 1 px wide, used for the folder outline.
      strokePaint.setColor(Color.argb(63, 240, 240, 240));
      strokePaint.setStrokeWidth(1);
      strokePaint.setAntiAlias(true);
    }
  }

  final void setLauncher(MainActivity launcher) {
    this.launcher = launcher;
  }

  public final void openFolder(FolderIcon folderIcon) {
    // Initialize everything
    removeAllViews();

    this.folderIcon = folderIcon;
    // Opening from the hotseat sets opensUpward to false; any other parent sets it to true.
    if (this.folderIcon.getParent().getParent() instanceof IHotseat) {
      opensUpward = false;
    } else {
      opensUpward = true;
    }

    Rect iconRect = new Rect();
    launcher.getDragLayer().getViewRectRelativeToSelf(folderIcon, iconRect);

    if (opensUpward) {
      // The split line sits 36 px (10 + 26, the 26 being the arrow gap used elsewhere) past the
      // icon content edge. Example: iconRect.top 400 and content bottom 120 give y = 556.
      location.y = folderIcon.getContentBottom() + (iconRect.top + 10 + 26);
    } else {
      location.y = folderIcon.getContentTop() + (iconRect.top - 10 - 26);
    }
    location.left = iconRect.left;
    location.top = iconRect.top;

    // Must run before the halves are built, because both SplitBitmapDrawables wrap the
    // layerSnapshot it creates.
    captureBackground(folderIcon);

    // Find out how big the folder icon and the arrow are
    int iconWidth = folderIcon.getWidth();
    int iconHeight = folderIcon.getHeight();
    int arrowWidth = arrowDrawable.getIntrinsicWidth();
    int arrowHeight = arrowDrawable.getIntrinsicHeight();

    // Create the arrow image
    arrowImage = new ImageView(getContext());
    arrowImage.setScaleType(ScaleType.FIT_XY);
    DragLayerParams lp = new DragLayerParams(iconWidth, iconHeight);
    // Centers the arrow under the icon. Example: icon width 100 and arrow width 40 put it 30 px
    // from the icon's left.
    lp.x = this.location.left + (iconWidth - arrowWidth) / 2;
    if (opensUpward) {
      // The arrow fills the 26 px band just above the split line, where the folder starts; when
      // opening from the hotseat it starts on the line itself.
      lp.y = this.location.y - 26;
    } else {
      lp.y = this.location.y;
    }
    lp.width = arrowWidth;
    lp.height = arrowHeight;
    lp.extent = arrowHeight;
    lp.positioned = true;
    arrowImage.setLayoutParams(lp);
    if (opensUpward) {
      arrowImage.setImageDrawable(arrowDrawable);
    } else {
      arrowImage.setImageBitmap(flippedArrowBitmap);
    }
    addView(arrowImage);

    // Create the open folder
    folder = this.folderIcon.getFolder();
    lp = (DragLayerParams) folder.getLayoutParams();
    // Moves the folder's existing x offset into equal left and right margins and pins it at x 0
    // across the workspace width.
    int offset = lp.x;
    lp.x = 0;
    lp.positioned = true;
    lp.leftMargin = offset;
    lp.rightMargin = offset;
    lp.width = launcher.getWorkspace().getWidth();
    lp.y = this.location.y;

    addView(folder);

    // Create the top and bottom halves of the background snapshot
    int bottom = launcher.getDragLayer().getHeight();
    int right = launcher.getDragLayer().getWidth();
    if (topImage == null) {
      topImage = new ImageView(getContext());
    }
    topImage.setVisibility(VISIBLE);
    if (topImage.getLayoutParams() == null) {
      topImage.setLayoutParams(new DragLayerParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    DragLayerParams dlp = (DragLayerParams) topImage.getLayoutParams();
    dlp.positioned = true;
    dlp.width = right;
    // The top half covers rows 0 to the split line and the bottom half covers the rest, so
    // together they tile the whole drag layer.
    dlp.height = this.location.y;
    dlp.x = 0;
    dlp.y = 0;

    SplitBitmapDrawable halfDrawable = new SplitBitmapDrawable(getResources(), layerSnapshot);
    halfDrawable.offsetY = this.location.y;
    halfDrawable.topHalf = true;
    topImage.setScaleType(ScaleType.FIT_XY);
    topImage.setImageDrawable(halfDrawable);
    addView(topImage);
    if (bottomImage == null) {
      bottomImage = new ImageView(getContext());
    }
    bottomImage.setVisibility(VISIBLE);
    if (bottomImage.getLayoutParams() == null) {
      bottomImage.setLayoutParams(new DragLayerParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    dlp = (DragLayerParams) bottomImage.getLayoutParams();
    dlp.positioned = true;
    dlp.width = right;
    dlp.height = bottom - this.location.y;
    dlp.x = 0;
    dlp.y = this.location.y;

    halfDrawable = new SplitBitmapDrawable(getResources(), layerSnapshot);
    halfDrawable.offsetY = this.location.y;
    halfDrawable.topHalf = false;
    bottomImage.setScaleType(ScaleType.FIT_XY);
    bottomImage.setImageDrawable(halfDrawable);
    addView(bottomImage);

    // Create the folder icon snapshot
    // The label is hidden only while the icon is snapshotted; the previous snapshot is recycled
    // before it is replaced.
    folderIcon.setTextVisible(false);
    folderIcon.invalidate();
    folderIcon.setDrawingCacheEnabled(true);
    folderIcon.buildDrawingCache();
    if (folderSnapshot != null && !folderSnapshot.isRecycled()) {
      folderSnapshot.recycle();
    }
    // Copies the drawing cache into a new bitmap so the icon image stays valid after the cache
    // changes, and the label is turned back on right after.
    folderSnapshot = Bitmap.createBitmap(folderIcon.getDrawingCache());
    folderIcon.setTextVisible(true);

    iconImage = new ImageView(getContext());
    lp = new DragLayerParams(iconWidth, iconHeight);
    lp.x = this.location.left;
    lp.y = this.location.top;
    lp.width = iconWidth;
    lp.height = iconHeight;
    lp.positioned = true;
    iconImage.setLayoutParams(lp);
    iconImage.setImageBitmap(folderSnapshot);
    addView(iconImage);

    // The drop targets are registered after the animation starts; this overlay is added only
    // during an active drag, and the folder is always added.
    animateFolder(true);

		if (launcher.getDragController().isDragging()) {
      launcher.getDragController().addDropTarget(this);
			dropEnabled = true;
    }
		launcher.getDragController().addDropTarget(folder);
  }

  public final void closeFolder() {
    animateFolder(false);
		// Drop targets are removed at once, while the views stay until onAnimationEnd of the close
		// animation.
		launcher.getDragController().removeDropTarget(this);
		launcher.getDragController().removeDropTarget(folder);
  }

  private void animateFolder(boolean expand) {
    isOpening = expand;
    // Cancelling fires onAnimationCancel and then onAnimationEnd on the old animator. Clearing
    // isAnimating in the cancel callback makes that end callback skip the close's teardown and
    // callbacks; the new animation's end runs them.
    if (animator != null) {
      animator.cancel();
    }
    // Each moving child gets a hardware layer for the length of the animation; onAnimationEnd sets
    // every layer type back to NONE.
    topImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    topImage.buildLayer();
    iconImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    iconImage.buildLayer();
    arrowImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    arrowImage.buildLayer();
    folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    folder.buildLayer();
    bottomImage.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    bottomImage.buildLayer();
    if (expand) {
      if (opensUpward) {
        // Set up ranges for all of the animation elements using the final layout
        DragLayerParams fromLp = (DragLayerParams) folder.getLayoutParams();
        // Keeps a 50 px margin above the bottom of the drag layer.
        int screenBottom = launcher.getDragLayer().getHeight() - 50;
        float toY = fromLp.y;
        float fromY = fromLp.y;
        // Keep the folder above the bottom limit of the screen
        if (fromLp.y + fromLp.height > screenBottom) {
          toY = screenBottom - fromLp.height;
        }
        folderRect = new AnimationRange(fromY, toY, fromLp.height);
        float dRy = folderRect.end - folderRect.start;

        fromLp = (DragLayerParams) iconImage.getLayoutParams();
        fromY = fromLp.y;
        // The icon and arrow move by the same dRy as the folder, so the arrow stays attached to
        // it.
        toY = fromLp.y + dRy;
        iconImageRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) arrowImage.getLayoutParams();
        fromY = fromLp.y;
        toY = fromLp.y + dRy;
        arrowRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) topImage.getLayoutParams();
        fromY = fromLp.y;
        // Places the top half's lower edge at arrowRect.end + 26, which works out to
        // folderRect.end, the folder's final top. The top half moves by dRy.
        toY = arrowRect.end - fromLp.height + 26;
        topImageRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) bottomImage.getLayoutParams();
        fromY = folderRect.start;
        // The bottom half slides from the split line down to the folder's final bottom (in the
        // example, from 556 to 950), opening space for the folder.
        toY = folderRect.end + folderRect.height;
        bottomImageRect = new AnimationRange(fromY, toY, fromLp.height);
      } else {
        // Set up ranges for all of the animation elements using the final layout
        DragLayerParams fromLp = (DragLayerParams) folder.getLayoutParams();
        // From the hotseat the folder sits entirely above the split line and does not move; only
        // the top half and the clip animate.
        float fromY = location.y - fromLp.height;
        float toY = fromY;
        folderRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) iconImage.getLayoutParams();
        fromY = fromLp.y;
        toY = fromY;
        iconImageRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) arrowImage.getLayoutParams();
        toY = fromLp.y;
        fromY = toY;
        arrowRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) topImage.getLayoutParams();
        // The top half starts with its lower edge at the folder bottom and rises by one folder
        // height, uncovering the folder from below.
        fromY = folderRect.end + folderRect.height - fromLp.height;
        toY = folderRect.end - fromLp.height;
        topImageRect = new AnimationRange(fromY, toY, fromLp.height);

        fromLp = (DragLayerParams) bottomImage.getLayoutParams();
        fromY = folderRect.start + folderRect.height;
        toY = fromY;
        bottomImageRect = new AnimationRange(fromY, toY, fromLp.height);

      }
    }

    AnimatorSet as = AnimatorFactory.createAnimatorSet();
    ObjectAnimator topFade;
    ObjectAnimator bottomFade;
    as.setTarget(this);
    if (expand) {
      animator = AnimatorFactory.createValueAnimator(new float[]{0, 1.0f});
      // A single value animates from the view's current alpha, so an interrupted open or close
      // fades from wherever it stopped.
      topFade = AnimatorFactory.createObjectAnimator(topImage, "alpha", new float[]{0.1f});
      bottomFade = AnimatorFactory.createObjectAnimator(bottomImage, "alpha", new float[]{0.1f});
    } else {
      // Closing starts from the current progress, so cancelling a half-finished open closes from
      // that point.
      animator = AnimatorFactory.createValueAnimator(new float[]{animationProgress, 0});
      topFade = AnimatorFactory.createObjectAnimator(topImage, "alpha", new float[]{1f});
      bottomFade = AnimatorFactory.createObjectAnimator(bottomImage, "alpha", new float[]{1f});
    }
    Resources res = getResources();
    // The open duration is derived from two config integers minus 100 ms.
    int duration = res.getInteger(R.integer.config_dropAnimDuration) -
        res.getInteger(R.integer.config_onExitCloseDelay) - 100;
    if (expand) {
      as.setInterpolator(new AccelerateInterpolator());
      as.setDuration(duration);
    } else {
      // Scales the close by how far the folder got. Example: progress 0.5 closes in half the open
      // duration, and progress 0 gives a zero-length animation.
      as.setDuration((long)(duration * animationProgress));
      as.setInterpolator(new DecelerateInterpolator());
    }
    // Both listeners go on the value animator, not the set; the set only coordinates it with the
    // two fades.
    animator.addListener(animationListener);
    animator.addUpdateListener(updateListener);
    as.play(animator).with(topFade).with(bottomFade);
    as.start();
  }

  Animator.AnimatorListener animationListener =
    new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {
        isAnimating = true;
        if (isOpening) {
          setVisibility(VISIBLE);
          // Only while opening, the real workspace and hotseat are hidden because the overlay's
          // snapshot halves now show them.
          launcher.getWorkspace().setVisibility(INVISIBLE);
          launcher.getHotseat().setVisibility(INVISIBLE);
          if (MainActivity.isFolderEffectEnabled()) {
            folder.setDrawingViewVisible(false);
          }
        }
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Runs only at the natural end of a close. A close cancelled by a new animateFolder call
        // has isAnimating cleared and skips this teardown.
        if (!isOpening && isAnimating) {
          launcher.getWorkspace().setVisibility(VISIBLE);
          launcher.getHotseat().setVisibility(VISIBLE);
          setVisibility(INVISIBLE);
          removeAllViews();
        }
        if (MainActivity.isFolderEffectEnabled() && !isOpening && isAnimating) {
          folder.resetDrawingView();

          // Restoring the icon needs the icon to still have a grandparent, which is cast to
          // CellLayout.
          if (folderIcon.getParent() != null && folderIcon.getParent().getParent() != null) {
            ((CellLayout)folderIcon.getParent().getParent()).restoreFolderIcon(folderIcon);
          }
        }
        if (!isOpening && isAnimating) {
          if (launcher.getWorkspace() != null) {
            launcher.getWorkspace().onFolderClosed();
						// Undoes the setOverlaysVisible(false) from captureBackground, which stays
						// in force for the whole time the folder is open.
						launcher.getWorkspace().setOverlaysVisible(true);
          }
					folder.onCloseAnimationEnd();
        }
        // Layers are released after every end, whether the animation was opened, closed or
        // cancelled.
        isAnimating = false;
        topImage.setLayerType(View.LAYER_TYPE_NONE, null);
        iconImage.setLayerType(View.LAYER_TYPE_NONE, null);
        arrowImage.setLayerType(View.LAYER_TYPE_NONE, null);
        folder.setLayerType(View.LAYER_TYPE_NONE, null);
        bottomImage.setLayerType(View.LAYER_TYPE_NONE, null);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        // Fires before onAnimationEnd on the cancelled animator, so that end callback sees false
        // and skips the close teardown.
        isAnimating = false;
      }
    };

  ValueAnimator.AnimatorUpdateListener updateListener =
    new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        Float progress = (Float) animation.getAnimatedValue();
        animationProgress = progress;
        float range;
        float start;
        DragLayerParams lp;

        lp = (DragLayerParams) folder.getLayoutParams();
        range = folderRect.end - folderRect.start;
        // Opening away from the hotseat, the folder's y follows its range and its extent grows
        // from 0 to full height. Example: progress 0.5 with range 556→450 and height 500 gives y
        // 503 and extent 250.
        if (opensUpward) {
          start = folderRect.start;
          lp.y = (int) (range * animationProgress + start);
          lp.extent = (int) (folderRect.height * animationProgress);
        } else {
          // From the hotseat the folder keeps full size, and the reveal comes from the clip in
          // drawChild.
          lp.y = (int) folderRect.end;
          lp.extent = (int) folderRect.height;
        }

        lp = (DragLayerParams) topImage.getLayoutParams();
        range = topImageRect.end - topImageRect.start;
        start = topImageRect.start;
        // Every other child is placed by linear interpolation, start + (end - start) * progress,
        // and keeps its full height as extent.
        lp.y = (int) (range * animationProgress + start);
        lp.extent = lp.height;

        lp = (DragLayerParams) bottomImage.getLayoutParams();
        range = bottomImageRect.end - bottomImageRect.start;
        start = bottomImageRect.start;
        lp.y = (int) (range * animationProgress + start);
        lp.extent = lp.height;

        lp = (DragLayerParams) iconImage.getLayoutParams();
        range = iconImageRect.end - iconImageRect.start;
        start = iconImageRect.start;
        lp.y = (int) (range * animationProgress + start);
        lp.extent = lp.height;

        lp = (DragLayerParams) arrowImage.getLayoutParams();
        range = arrowRect.end - arrowRect.start;
        start = arrowRect.start;
        lp.y = (int) (range * animationProgress + start);
        lp.extent = lp.height;

        // The new y values take effect only in onLayout, so a layout pass is requested on every
        // frame.
        requestLayout();
      }
    };

  private void captureBackground(FolderIcon icon) {
    Workspace workspace = launcher.getWorkspace();
    CellLayout cl = (CellLayout) icon.getParent().getParent();
    // Create a list of all of the elements we will need to hide for the snapshot
    ArrayList<View> toHide = new ArrayList<View>();
    // Add the current item to the list
    View currentItem = cl.getChildrenLayout().getChildAt(icon.getFolderInfo().cellX, icon.getFolderInfo().cellY);
    if (currentItem.getVisibility() == VISIBLE) {
      toHide.add(currentItem);
    }

    // Add the visible draggable views of the drag layer
    DragLayer dl = launcher.getDragLayer();
    for (int i = 0, count = dl.getChildCount(); i < count; i++) {
      View view = dl.getChildAt(i);
      if (view.getVisibility() == VISIBLE) {
        // Only visible DraggableView children of the drag layer are hidden; other visible children
        // stay in the capture.
        if (!(view instanceof DraggableView)) {
          continue;
        }
        toHide.add(view);
      }
    }

    // Turn off visibility
    workspace.setOverlaysVisible(false);
    for (View v : toHide) {
      v.setVisibility(INVISIBLE);
    }

    if (layerSnapshot != null) {
      layerSnapshot.recycle();
      layerSnapshot = null;
    }
    layerSnapshot = Bitmap.createBitmap(dl.getWidth(), dl.getHeight(), Bitmap.Config.ARGB_8888);
    // Draws the drag layer's children straight into the bitmap at its current size;
    // SplitBitmapDrawable later relies on this size.
    dl.dispatchDraw(new Canvas(layerSnapshot));

    // Reset everything back after capturing the snapshot
    for (View v : toHide) {
      v.setVisibility(VISIBLE);
    }
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    boolean ret;
    // Only the folder gets a custom draw; every other child is drawn normally.
    if (child instanceof Folder) {
      canvas.save();
      if (opensUpward) {
        DragLayerParams lp = (DragLayerParams) folder.getLayoutParams();
        // The clip's lower edge is y + extent, so the folder becomes visible as the update
        // listener grows its extent.
        canvas.clipRect(new RectF(0, lp.x, getWidth(), lp.y + lp.extent));
      } else {
        // Shows only the lowest progress × height of the folder. Example: end 200, height 400 and
        // progress 0.25 clip to rows 500–600.
        canvas.clipRect(new RectF(0, folderRect.end + folderRect.height - animationProgress * folderRect.height, getWidth(),
            folderRect.end + folderRect.height));
      }
      ret = super.drawChild(canvas, child, drawingTime);
      canvas.restore();
      DragLayerParams arrowParams = (DragLayerParams) arrowImage.getLayoutParams();
      // The notch is offset by up to 26 px as the folder opens, matching the 26 px arrow band.
      float dY = 26 * animationProgress;
      arrowPath.reset();
      if (opensUpward) {
        int y = ((DragLayerParams) folder.getLayoutParams()).y;
        int h = ((DragLayerParams) folder.getLayoutParams()).extent;
        // Triangle whose base runs along the folder's bottom edge and whose apex is 26 px above
        // it; drawing it with clearPaint erases that area.
        arrowPath.moveTo(arrowParams.x, y + h + dY);
        arrowPath.lineTo(arrowParams.x + arrowParams.width, y + h + dY);
        arrowPath.lineTo(arrowParams.x + arrowParams.width / 2, y + h + dY - 26);
      } else {
        float y = folderRect.end + folderRect.height - animationProgress * folderRect.height;
        // Flipped case: base on the revealed top edge and apex 26 px below it.
        arrowPath.moveTo(arrowParams.x, y - dY);
        arrowPath.lineTo(arrowParams.x + arrowParams.width / 2, y - dY + 26);
        arrowPath.lineTo(arrowParams.x + arrowParams.width, y - dY);
      }
      canvas.drawPath(arrowPath, clearPaint);

      // Outline the folder edges, bending around the arrow
      DragLayerParams arrowLp = (DragLayerParams) arrowImage.getLayoutParams();
      DragLayerParams folderLp = (DragLayerParams) folder.getLayoutParams();
      // Each outline is four segments given as x0,y0,x1,y1 groups for drawLines: folder left to
      // arrow left, up to the arrow midpoint, down to arrow right, and on to the folder's right
      // edge.
      float lineOffset = animationProgress * 26;
      arrowPath.reset();
      int arrowMid = arrowLp.x + arrowLp.width / 2;
      int arrowRight = arrowLp.x + arrowLp.width;
      int folderRight = folderLp.x + folderLp.width;
      if (opensUpward) {
        int edge = folderLp.y + folderLp.extent;
        // The second line runs 1 px above the folder's top and bends up by the full arrow height
        // around the arrow image.
        int top = folderLp.y - 1;
        float[] edgeLines = {folderLp.x, edge, arrowLp.x, edge, arrowLp.x, edge,
            arrowMid, edge - arrowLp.height + lineOffset, arrowMid, edge - arrowLp.height + lineOffset,
            arrowRight, edge, arrowRight, edge, folderRight, edge};
        float[] topLines = {folderLp.x, top, arrowLp.x, top, arrowLp.x, top,
            arrowMid, top - arrowLp.height, arrowMid, top - arrowLp.height,
            arrowRight, top, arrowRight, top, folderRight, top};
        canvas.drawLines(edgeLines, strokePaint);
        canvas.drawLines(topLines, strokePaint);
      } else {
        float edge = folderRect.end + folderRect.height - animationProgress * folderRect.height;
        // In the flipped case the bent line follows the moving clip edge, and its apex is
        // arrowRect.height - lineOffset below it.
        float tip = arrowRect.height + edge - lineOffset;
        // The second line runs 1 px below the folder's laid-out bottom and bends down by the arrow
        // height.
        int bottom = folderLp.y + folderLp.extent + 1;
        float[] edgeLines = {folderLp.x, edge - 1, arrowLp.x, edge - 1, arrowLp.x, edge - 1,
            arrowMid, tip - 1, arrowMid, tip - 1,
            arrowRight, edge - 1, arrowRight, edge - 1, folderRight, edge - 1};
        float[] bottomLines = {folderLp.x, bottom, arrowLp.x, bottom, arrowLp.x, bottom,
            arrowMid, bottom + arrowLp.height, arrowMid, bottom + arrowLp.height,
            arrowRight, bottom, arrowRight, bottom, folderRight, bottom};
        canvas.drawLines(edgeLines, strokePaint);
        canvas.drawLines(bottomLines, strokePaint);
      }
    } else {
      ret = super.drawChild(canvas, child, drawingTime);
    }
    return ret;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // FrameLayout places the children first; positioned DragLayerParams then override that with
    // absolute x, y, width and height. Extent is not used here.
    super.onLayout(changed, l, t, r, b);

    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      FrameLayout.LayoutParams lp =
          (FrameLayout.LayoutParams) child.getLayoutParams();
      if (lp instanceof DragLayerParams) {
        DragLayerParams dlp = (DragLayerParams) lp;
        if (dlp.positioned) {
          child.layout(dlp.x, dlp.y, dlp.x + dlp.width, dlp.y + dlp.height);
        }
      }
    }
  }

  /**
   * Fields of the instance's location object, written by openFolder and read by its layout math
   * and animateFolder.
   */
  private final class FolderLocation {
    int left;
    int top;
    int y;
  }

  /**
   * start and end are the y values at progress 0 and 1; height is the element's height, used to
   * compute its far edge.
   */
  private final class AnimationRange {
    final float end;
    final float start;
    final float height;

    public AnimationRange(float start, float end, float height) {
      this.end = end;
      this.start = start;
      this.height = height;
    }
  }

  private final class SplitBitmapDrawable extends BitmapDrawable {
    int offsetY;
    /**
     * Selects which rows of the shared snapshot this drawable shows; openFolder sets it with
     * offsetY.
     */
    boolean topHalf = true;

    public SplitBitmapDrawable(Resources res, Bitmap b) {
      super(res, b);
    }

    @Override
    public final void draw(Canvas canvas) {
      Bitmap bitmap = getBitmap();
      // The snapshot may already be recycled by a later captureBackground, so drawing is skipped
      // instead of touching freed pixels.
      if (bitmap.isRecycled()) {
        return;
      }
      Rect srcRect;
      Rect destRect;
      if (topHalf) {
        DragLayerParams dlp = (DragLayerParams) topImage.getLayoutParams();
        // The top half copies the snapshot region at its own size with no scaling.
        srcRect = new Rect(0, 0, dlp.width, dlp.height);
        destRect = new Rect(0, 0, dlp.width, dlp.height);
      } else {
        DragLayerParams dlp = (DragLayerParams) bottomImage.getLayoutParams();
        // The bottom half takes rows from the split line to the bitmap's end and scales them into
        // its view. The scale is 1:1 while the drag layer keeps the height it had at capture.
        srcRect = new Rect(0, offsetY, bitmap.getWidth(), bitmap.getHeight());
        destRect = new Rect(0, 0, dlp.width, dlp.height);
      }
      canvas.drawBitmap(bitmap, srcRect, destRect, null);
    }
  }

  @Override
  public final void getLocationInDragLayer(int[] loc) {
		launcher.getDragLayer().getLocationInDragLayer(this, loc);
  }

  @Override
  public final boolean isDropEnabled() {
    // Starts true and becomes false once the drag leaves this target; openFolder sets it back to
    // true only when it opens during a drag.
    return dropEnabled;
  }

  @Override
  public final void onDragExit(DragObject dragObject) {
		dropEnabled = false;
  }

  @Override
  public final void onDragEnter(DragObject dragObject) {
  }

  @Override
  public final boolean acceptDrop(DragObject dragObject) {
    // The overlay has no drop logic of its own; drops are judged and handled by the open folder.
    return folder.acceptDrop(dragObject);
  }

  @Override
  public final void onFlingToDelete(DragObject dragObject, PointF at) {
  }

  @Override
  public final void onDragOver(DragObject dragObject) {
  }

  @Override
  public final void onDrop(DragObject dragObject) {
    folder.onDrop(dragObject);
  }

}
