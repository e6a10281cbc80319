package com.dravalia.a52in1a

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.github.paolorotolo.appintro.AppIntro
import com.github.paolorotolo.appintro.AppIntroFragment

class Intro : AppIntro() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides appear in the order they are added, so the album4 slide is shown third, before
        // album3.
        addSlide(AppIntroFragment.newInstance("New Games!", "Click the hamburger to open the menu!", R.drawable.album1, Color.parseColor("#f64c73")))
        addSlide(AppIntroFragment.newInstance("Great Discovery", "The easiest way to find your favourite games!", R.drawable.album2, Color.parseColor("#20d2bb")))
        addSlide(AppIntroFragment.newInstance("4 bit", "Share some love. With Pico-8!", R.drawable.album4, Color.parseColor("#c873f4")))
        addSlide(AppIntroFragment.newInstance("Get Started!", "You are all set. Enjoy!", R.drawable.album3, Color.parseColor("#3395ff")))

        setDepthAnimation()

    }

    override fun onSkipPressed(currentFragment: android.support.v4.app.Fragment?) {
        super.onSkipPressed(currentFragment)
        // Skip and done open the same screen with the same intent, so keep the two handlers in
        // step.
        val mainIntent = Intent(this, MainActivity_cards::class.java)
        // The explicit class already picks the target, so this action is only passed along for
        // that screen to read.
        mainIntent.action = Intent.ACTION_SEND
        startActivity(mainIntent)
        finish()
    }

    override fun onDonePressed(currentFragment: android.support.v4.app.Fragment?) {
        super.onDonePressed(currentFragment)
        val mainIntent = Intent(this, MainActivity_cards::class.java)
        mainIntent.action = Intent.ACTION_SEND
        startActivity(mainIntent)
        finish()
    }

    override fun onSlideChanged(oldFragment: android.support.v4.app.Fragment?, newFragment: android.support.v4.app.Fragment?) {
        super.onSlideChanged(oldFragment, newFragment)
    }
}
