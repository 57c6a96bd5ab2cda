/*
 * Draws letter avatars into new ARGB bitmaps. The static methods fill a rectangle, a circle or a
 * rounded rectangle with the given color and centre the upper-cased text in white on top. dpToPx
 * converts density-independent pixels to pixels for sizing such bitmaps. fillInitials draws black
 * text at a fixed offset onto a transparent bitmap, and the view's onDraw only calls the default.
 * Each call makes its own bitmap, canvas and paints, so calls share no state.
 */
package com.lantevio.ezinq.Data.Objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class MakeView extends View {

    Rect rect;

    public MakeView(Context context) {
        super(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public Bitmap fillInitials(int initialsSize, int circleSize, String mainString){
        // initialsSize is the bitmap width and circleSize its height.
        Bitmap myBitmap = Bitmap.createBitmap(initialsSize,circleSize, Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(myBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        Rect bounds = new Rect();
        paint.getTextBounds(mainString, 0, mainString.length(), bounds);
        // The baseline sits at x 10 and y 25 pixels whatever the bitmap size or text width, and
        // the rest of the bitmap stays transparent.
        myCanvas.drawText(mainString, (float)10, (float)25, paint);
        return myBitmap;
    }

    public static Bitmap createImageSquare(int initialsSize, int circleSize, int color, String mainString) {

        // toUpperCase without arguments uses the device's default locale.
        mainString = mainString.toUpperCase();

        Bitmap bitmap = Bitmap.createBitmap(initialsSize, circleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        float mainRectangleSize = (float) (initialsSize-0.0);

        // The fill covers the whole bitmap, from the top-left corner to full width and height.
        canvas.drawRect(0,0, mainRectangleSize ,(float) circleSize,paint);

        Paint paintText = new Paint();
        paintText.setColor(Color.WHITE);
        // Text size follows the width only: a 100 px wide bitmap gets 50 px text.
        paintText.setTextSize(mainRectangleSize*0.5f);
        paintText.setTextScaleX(1f);
        paintText.setTextAlign(Paint.Align.CENTER);

        // With centre alignment this x is the middle of the drawn text.
        float smallCircleX = mainRectangleSize / 2.0f;
        float smallCircleY = circleSize / 2.0f;
        // Vertical centre of the text baseline
        float baseCharacterHeightForQuist = smallCircleY - (paintText.descent() + paintText.ascent()) / 2;
        canvas.drawText(mainString, smallCircleX,baseCharacterHeightForQuist,paintText);
        return bitmap;
    }


    public static Bitmap createImageCircle(int initialsSize, int circleSize, int color, String mainString) {

        mainString = mainString.toUpperCase();

        Bitmap bitmap = Bitmap.createBitmap(initialsSize, circleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        float smallCircleX = initialsSize / 2.0f;
        float smallCircleY = circleSize / 2.0f;
        // Half the shorter side, so a 120 by 80 bitmap gets a radius-40 circle centred at 60, 40
        // that touches only the top and bottom edges.
        float mainCircleSize = (float) (Math.min(initialsSize, circleSize)/2.0);

        canvas.drawCircle(smallCircleX,smallCircleY,mainCircleSize,paint);

        Paint paintText = new Paint();
        paintText.setColor(Color.WHITE);
        // 0.4 of the width, so a 100 px wide bitmap gets 40 px text even when its height is
        // smaller.
        paintText.setTextSize(initialsSize*0.4f);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setAntiAlias(true);
        // Ascent is negative and descent positive, so subtracting half their sum lowers the
        // baseline: ascent -30 and descent 8 put the baseline 11 px below the centre.
        canvas.drawText(mainString, smallCircleX,smallCircleY - (paintText.descent() + paintText.ascent()) / 2,paintText);


        return bitmap;
    }

    public static Bitmap createImageSquareWithRadius(int initialsSize, int circleSize, int color, String mainString, float radius) {

        mainString = mainString.toUpperCase();

        Bitmap bitmap = Bitmap.createBitmap(initialsSize, circleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        float mainRectangleSizeX = (float) (initialsSize-0.0);
        float mainRectangleSizeY = (float) (circleSize-0.0);

        // The same radius is used for both corner axes.
        canvas.drawRoundRect(new RectF(0, 0, mainRectangleSizeX, mainRectangleSizeY), radius, radius, paint);

        Paint paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(mainRectangleSizeX*0.4f);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setAntiAlias(true);

        float smallCircleY = circleSize / 2.0f;
        float smallCircleX = initialsSize / 2.0f;
        float baseCharacterHeightForQuist = smallCircleY - (paintText.descent() + paintText.ascent()) / 2;

        canvas.drawText(mainString, smallCircleX,baseCharacterHeightForQuist,paintText);
        return bitmap;
    }

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources()
                .getDisplayMetrics()
                .density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round((float) dp * density);
    }

}
