/*
 * Carries a text string together with how it should be drawn, and exposes every attribute through
 * getters. The field initialisers and constructor set the defaults: size 24, left alignment,
 * visible, no bold, italic or underline, zero offsets and scale 1.0 on both axes. The typeface
 * starts null, so getTypeface may return null.
 */
package gedi;

import android.graphics.Typeface;

public class TextStyle {
   private String text = null;
   private int fontSize = 24;
   private boolean bold = false;
   private boolean italic = false;
   private Typeface typeface = null;
   private TextAlign alignment;
   private boolean underline;
   private boolean visible;
   private int offsetX;
   private int offsetY;
   private float scaleX;
   private float scaleY;

   /**
    * Only the text comes from the caller, and a null text is stored as is.
    */
   public TextStyle(String text) {
      this.alignment = TextAlign.LEFT;
      this.underline = false;
      this.visible = true;
      this.offsetX = 0;
      this.offsetY = 0;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.text = text;
   }

   public TextAlign getAlignment() {
      return this.alignment;
   }

   public int getFontSize() {
      return this.fontSize;
   }

   public Typeface getTypeface() {
      return this.typeface;
   }

   public int getOffsetY() {
      return this.offsetY;
   }

   public int getOffsetX() {
      return this.offsetX;
   }

   public float getScaleX() {
      return this.scaleX;
   }

   public float getScaleY() {
      return this.scaleY;
   }

   public String getText() {
      return this.text;
   }

   public boolean isBold() {
      return this.bold;
   }

   public boolean isItalic() {
      return this.italic;
   }

   public boolean isUnderline() {
      return this.underline;
   }

   public boolean isVisible() {
      return this.visible;
   }

}
