package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealListener extends AnimatorListenerAdapter {
  public final CircularRevealWidget revealWidget;

  public CircularRevealListener(CircularRevealWidget widget) {
    revealWidget = widget;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    revealWidget.buildCircularRevealCache();
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    revealWidget.destroyCircularRevealCache();
  }
}
