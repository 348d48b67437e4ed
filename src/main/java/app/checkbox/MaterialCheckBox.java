/*
 * Draws a checkbox whose button tint comes from a buttonTint attribute or, when
 * useMaterialThemeColors is on, from a four-state ColorStateList built from theme colors. The
 * constructor wraps the context with a theme overlay, applies buttonTint at once if present, and
 * only records the theme-colors flag. setUseMaterialThemeColors applies the theme tint, and
 * onAttachedToWindow calls it when the flag is set and no button tint exists yet. The list is
 * built once, cached in tintList and reused by later calls.
 */
package app.checkbox;

import com.google.android.material.color.MaterialColors;
import app.resources.AttrIds;
import app.resources.ResourceIds;
import app.resources.StyleIds;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.google.android.material.resources.MaterialResources;
import androidx.core.widget.CompoundButtonCompat;
import androidx.appcompat.widget.AppCompatCheckBox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * Material 风格复选框控件
 */
public class MaterialCheckBox extends AppCompatCheckBox {
    // 默认样式资源
    public static final int defStyleRes = StyleIds.materialCheckBox;
    // 用于为 CheckBox 按钮各状态提供不同颜色
    public static final int[][] stateSpecs = new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    // 缓存的 tint 对应色彩列表
    public ColorStateList tintList;
    // 标识是否使用 Material 主题色彩
    public boolean useMaterialThemeColors;

    /**
     * Uses the checkboxStyle theme attribute as the default style attribute, so a theme can
     * restyle every checkbox built from XML.
     */
    public MaterialCheckBox(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }


    /**
     * 返回其中一种状态对应 tint 的色彩列表
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        // 优先获取缓存的 ColorStateList
        if (tintList == null) {
            // Colors are resolved through this view's context, which is the overlay-wrapped
            // context from the constructor; because of the cache they are read only on the first
            // call.
            int colorPrimary = MaterialColors.getColor(this, AttrIds.colorPrimary);
            int colorControlActivated = MaterialColors.getColor(this, AttrIds.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, AttrIds.colorOnSurface);
            // 设置默认 tint
            int[][] stateSpecs = MaterialCheckBox.stateSpecs;
            // The four rows of stateSpecs cover every combination of enabled and checked, so
            // exactly one row matches any state, and index i here must line up with row i there;
            // for example, the enabled unchecked color is colorOnSurface at alpha Math.round(255 *
            // 0.54f) = 138.
            int[] colorStates = new int[stateSpecs.length];
            // enabled, checked 状态
            colorStates[0] = MaterialColors.layer(colorOnSurface, colorPrimary, 1.0f);
            // enabled, -checked 状态
            colorStates[1] = MaterialColors.compositeARGBWithAlpha(colorOnSurface, Math.round(255 * 0.54f));
            // -enabled, checked 状态
            colorStates[2] = MaterialColors.layer(colorOnSurface, colorControlActivated, 0.38f);
            // -enabled, -checked 状态
            colorStates[3] = MaterialColors.layer(colorOnSurface, colorControlActivated, 0.38f);
            // After the first build this cached list is returned unchanged, so later theme changes
            // do not reach the tint.
            tintList = new ColorStateList(stateSpecs, colorStates);
        }
        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 确保配置生效
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            // The constructor only stores the flag, so the theme tint is applied here; the null
            // check keeps a buttonTint set from XML or code from being overwritten.
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * 设置是否使用 Material 的主题色彩
     */
    public void setUseMaterialThemeColors(boolean useThemeColors) {
        useMaterialThemeColors = useThemeColors;
        // 构建配置, 并设置色彩列表
        ColorStateList tintList = useMaterialThemeColors ? getMaterialThemeColorsTintList() : null;
        // When the flag is false a null list is passed, which clears any button tint, including
        // one that came from the buttonTint attribute.
        CompoundButtonCompat.setButtonTintList(this, tintList);
    }

    /**
     * The wrapped context must go to super so that getContext() returns it and the attribute and
     * color lookups below see the overlay theme.
     */
    public MaterialCheckBox(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // 创建 Material 主题包装过的 Context, 并应用到 View
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // 解析自定义属性
        Context context2 = getContext();
        // Attributes resolve from the explicit XML values first, then defStyleAttr from the theme,
        // then defStyleRes.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, attrs, ResourceIds.MaterialCheckBox, defStyleAttr, defStyleRes);
        // buttonTint 属性单独处理
        int attrId = ResourceIds.MaterialCheckBox_buttonTint;
        // An explicit buttonTint is applied here; onAttachedToWindow then finds a non-null tint
        // and leaves it in place.
        if (attributes.hasValue(attrId)) {
            ColorStateList tintList = MaterialResources.getColorStateList(context2, attributes, attrId);
            CompoundButtonCompat.setButtonTintList(this, tintList);
        }
        // 解析 useMaterialThemeColors 属性
        useMaterialThemeColors = attributes.getBoolean(ResourceIds.MaterialCheckBox_useMaterialThemeColors, false);
        // 释放 TypedArray 资源
        attributes.recycle();
    }
}
