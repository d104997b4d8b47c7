package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.mm_2;

public class CircularRevealListener extends AnimatorListenerAdapter {
  public final mm_2 revealWidget;

  public CircularRevealListener(mm_2 widget) {
    revealWidget = widget;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    revealWidget.mm();
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    revealWidget.mpopzpx();
  }
}
