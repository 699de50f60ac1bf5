/*
 * Builds a three-tile widget by inflating a layout into this LinearLayout, styling it from the
 * FlyyCustomWidget XML attributes, and wiring each tile to a navigation call. The constructor must
 * call initViews first, because every later step writes to the views and drawables that initViews
 * looks up and creates. One GradientDrawable is shared by all three tiles and another by all three
 * icons, so the tiles always look alike. The three titles share one colour, size and font. Icon
 * and title attributes that are not set leave whatever the layout already shows.
 */
package velnenix.com.flyy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velnenix.com.flyy.R;
import velnenix.com.flyy.FlyyNavigation;
import velnenix.com.flyy.helpers.FlyyTheme;

import androidx.core.content.res.ResourcesCompat;

/**
 * Compound view with rewards, offers and wallet tiles, styled from XML attributes.
 */
public class FlyyWidget extends LinearLayout {

    /**
     * Value returned by inflate. Because this widget is passed as the parent, this is the widget
     * itself, with the layout's children attached.
     */
    public View inflatedView;

    // first tile of widget
    public LinearLayout tile1;
    public ImageView icon1;
    public TextView rewardsTitle;

    // second tile
    public LinearLayout tile2;
    public ImageView icon2;
    public TextView offersTitle;

    // third tile
    public LinearLayout tile3;
    public ImageView icon3;
    public TextView walletTitle;

    // container
    public LinearLayout container;
    public int containerColor;

    /**
     * A single instance that is set on all three tiles, so changing its colour, radius or stroke
     * later restyles every tile at once.
     */
    public GradientDrawable buttonBackground;
    public TypedArray attributes;
    public int buttonColor;
    /**
     * A single instance behind all three icons, shared the same way as the tile background.
     */
    public GradientDrawable iconBackground;

    /**
     * Needs the AttributeSet, so it serves XML inflation; any attribute left out falls back to the
     * default passed to its getter.
     */
    public FlyyWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        // Passing 0 for both default-style arguments means no widget-level default style is
        // applied.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.FlyyCustomWidget, 0, 0);
        // all background
        containerColor = attributes.getColor(R.styleable.FlyyCustomWidget_containerBackgroundColor, Color.parseColor("#F8F7FC"));
        // A resolved colour of 0 is fully transparent and is skipped, so the layout's own
        // container background stays. For example, an explicit #00000000 changes nothing.
        if (containerColor != 0) {
            container.setBackgroundColor(containerColor);
        }

        // all buttons
        buttonColor = attributes.getColor(R.styleable.FlyyCustomWidget_buttonBackgroundColor, Color.parseColor("#FFFFFF"));
        // The fallback radius and border width are raw pixel counts (50 px and 1 px), not dp, so
        // their on-screen size varies with density. Values that are set are converted to pixels by
        // getDimensionPixelSize.
        int buttonRadius = attributes.getDimensionPixelSize(R.styleable.FlyyCustomWidget_buttonCornerRadius, 50);
        int buttonBorderWidth = attributes.getDimensionPixelSize(R.styleable.FlyyCustomWidget_buttonBorderWidth, 1);
        final int buttonBorder = attributes.getColor(R.styleable.FlyyCustomWidget_buttonBorderColor, Color.parseColor("#FFFFFF"));

        // All three tiles receive this same drawable instance below, so a later change to
        // buttonBackground shows on every tile.
        buttonBackground.setColor(buttonColor);
        buttonBackground.setCornerRadius(buttonRadius);
        buttonBackground.setStroke(buttonBorderWidth, buttonBorder);

        tile1.setBackground(buttonBackground);
        tile2.setBackground(buttonBackground);
        tile3.setBackground(buttonBackground);

        // all icons
        int iconColor = attributes.getColor(R.styleable.FlyyCustomWidget_buttonIconBackgroundColor, Color.parseColor("#654EA3"));
        // Like the button radius, this fallback of 100 is in raw pixels.
        int iconCornerRadius = attributes.getDimensionPixelSize(R.styleable.FlyyCustomWidget_iconCornerRadius, 100);
        int iconColorFill = attributes.getColor(R.styleable.FlyyCustomWidget_buttonIconColor, Color.parseColor("#FFFFFF"));

        iconBackground.setColor(iconColor);
        iconBackground.setCornerRadius(iconCornerRadius);

        icon1.setBackground(iconBackground);
        icon2.setBackground(iconBackground);
        icon3.setBackground(iconBackground);

        // icons, titles
        Drawable rewardsIcon = attributes.getDrawable(R.styleable.FlyyCustomWidget_rewardsButtonIcon);
        Drawable offersIcon = attributes.getDrawable(R.styleable.FlyyCustomWidget_offersButtonIcon);
        Drawable walletIcon = attributes.getDrawable(R.styleable.FlyyCustomWidget_walletButtonIcon);

        // An icon is replaced only when its attribute is set; otherwise the layout's drawable
        // stays.
        if (rewardsIcon != null) {
            icon1.setImageDrawable(rewardsIcon);
        }

        if (offersIcon != null) {
            icon2.setImageDrawable(offersIcon);
        }

        if (walletIcon != null) {
            icon3.setImageDrawable(walletIcon);
        }

        // getString returns null for an unset attribute, and the checks below then keep the
        // layout's text.
        String rewardsTitleText = attributes.getString(R.styleable.FlyyCustomWidget_rewardsButtonTitle);
        String offersTitleText = attributes.getString(R.styleable.FlyyCustomWidget_offersButtonTitle);
        String walletTitleText = attributes.getString(R.styleable.FlyyCustomWidget_walletButtonTitle);

        if (rewardsTitleText != null) {
            rewardsTitle.setText(rewardsTitleText);
        }

        if (offersTitleText != null) {
            offersTitle.setText(offersTitleText);
        }

        if (walletTitleText != null) {
            walletTitle.setText(walletTitleText);
        }

        int titleColor = attributes.getColor(R.styleable.FlyyCustomWidget_buttonTitleTextColor, Color.parseColor("#080808"));

        rewardsTitle.setTextColor(titleColor);
        offersTitle.setTextColor(titleColor);
        walletTitle.setTextColor(titleColor);

        //title size
        float titleSize = attributes.getDimension(R.styleable.FlyyCustomWidget_buttonTitleTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        // titleSize is already in pixels, because getDimension converts it and the 14sp fallback
        // is converted with the display metrics. Setting the size in PX avoids scaling it a second
        // time. For example, with a density of 2 and a font scale of 1, the fallback is 28 px.
        rewardsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        offersTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        walletTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // font for text views
        if (attributes.hasValue(R.styleable.FlyyCustomWidget_buttonTitleTextFont)) {
            Typeface font;
            // TypedArray.getFont exists from API 26 (O); older devices resolve the font resource
            // id through ResourcesCompat instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                font = attributes.getFont(R.styleable.FlyyCustomWidget_buttonTitleTextFont);
            } else {
                font = ResourcesCompat.getFont(context, attributes.getResourceId(R.styleable.FlyyCustomWidget_buttonTitleTextFont, -1));
            }
            rewardsTitle.setTypeface(font);
            offersTitle.setTypeface(font);
            walletTitle.setTypeface(font);
        }

        // Tiles map in order to rewards, offers and wallet, and each listener navigates with the
        // context passed to the constructor.
        tile1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyyNavigation.openRewards(context);
            }
        });

        tile2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyyNavigation.openOffers(context);
            }
        });

        tile3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FlyyNavigation.openWallet(context);
            }
        });
    }

    /**
     * Inflates the layout into this view, creates the two shared drawables and caches every child
     * view. The constructor depends on all these fields being set. Being final, it cannot be
     * overridden while the constructor runs it.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Passing this as root attaches the layout's children to the widget and returns the
        // widget, so the lookups below search its subtree.
        inflatedView = inflater.inflate(R.layout.flyy_custom_widget, this);

        // Created here, before the constructor styles them, so they are never null there.
        buttonBackground = new GradientDrawable();
        iconBackground = new GradientDrawable();

        container = (LinearLayout) inflatedView.findViewById(R.id.flyyWidget_container);

        tile1 = (LinearLayout) inflatedView.findViewById(R.id.widget_tile1);
        tile2 = (LinearLayout) inflatedView.findViewById(R.id.widget_tile2);
        tile3 = (LinearLayout) inflatedView.findViewById(R.id.widget_tile3);

        icon1 = (ImageView) inflatedView.findViewById(R.id.widget_img1);
        icon2 = (ImageView) inflatedView.findViewById(R.id.widget_img2);
        icon3 = (ImageView) inflatedView.findViewById(R.id.widget_img3);

        rewardsTitle = (TextView) inflatedView.findViewById(R.id.widget_rewards);
        offersTitle = (TextView) inflatedView.findViewById(R.id.widget_offers);
        walletTitle = (TextView) inflatedView.findViewById(R.id.widget_wallet);

        // set the default typeface
        rewardsTitle.setTypeface(FlyyTheme.typeface);
        // The other two titles take the same FlyyTheme typeface; the constructor may later replace
        // all three with buttonTitleTextFont.
        offersTitle.setTypeface(FlyyTheme.typeface);
        walletTitle.setTypeface(FlyyTheme.typeface);
    }
}
