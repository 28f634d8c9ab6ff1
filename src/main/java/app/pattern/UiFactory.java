package app.pattern;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Builds the images, labels and fonts the screens use. Every actor is added to the given group, as
 * PatternTile and TintedImage add themselves.
 */
public class UiFactory {

    /**
     * Returns a texture that the asset manager has already loaded.
     */
    public static Texture loadTexture(String path, AssetManager assets) {
        // AssetManager.get throws if the path was not queued and finished loading first.
        return assets.get(path, Texture.class);
    }

    public static BitmapFont createFont(String path, float scale) {
        // Each call makes a new font, which the caller owns and must dispose.
        BitmapFont font = new BitmapFont(Gdx.files.internal(path));
        // The scale goes on the font data, so every label drawn with this font shares it.
        font.getData().setScale(scale);
        return font;
    }

    /**
     * Tinted and scaled evenly on both axes, but unnamed, so findActor cannot reach it.
     */
    public static Image addTintedImage(Group group, String path, Color color, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets) {
        return addImage(group, path, color, x, y, width, height, scale, scale, visible, touchable, null, assets);
    }

    /**
     * Like addTintedImage but named, so the image can be found by name.
     */
    public static Image addButton(Group group, String path, Color color, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, String name, AssetManager assets) {
        return addImage(group, path, color, x, y, width, height, scale, scale, visible, touchable, name, assets);
    }

    /**
     * Untinted and named.
     */
    public static Image addOverlay(Group group, String path, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, String name, AssetManager assets) {
        return addImage(group, path, null, x, y, width, height, scale, scale, visible, touchable, name, assets);
    }

    public static Image addImage(Group group, String path, float x, float y, float width, float height, float scale, boolean visible, Touchable touchable, AssetManager assets) {
        return addImage(group, path, null, x, y, width, height, scale, scale, visible, touchable, null, assets);
    }

    /**
     * Unlike the other helpers, x and y scale separately.
     */
    public static Image addScaledImage(Group group, String path, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, AssetManager assets) {
        return addImage(group, path, null, x, y, width, height, scaleX, scaleY, visible, touchable, null, assets);
    }

    /**
     * A null color leaves the texture untinted. Images scale about their centre, so a pressed
     * button shrinks in place.
     */
    private static Image addImage(Group group, String path, Color color, float x, float y, float width, float height, float scaleX, float scaleY, boolean visible, Touchable touchable, String name, AssetManager assets) {
        Image image = new Image(loadTexture(path, assets));
        image.setBounds(x, y, width, height);
        // Example: a 100 x 60 image gets origin (50, 30); it is taken from the width and height
        // passed in.
        image.setOrigin(width / 2f, height / 2f);
        image.setScale(scaleX, scaleY);
        if (color != null) image.setColor(color);
        image.setVisible(visible);
        image.setTouchable(touchable);
        // A null name leaves the actor unnamed.
        image.setName(name);
        group.addActor(image);
        return image;
    }

    /**
     * The label is centred in a size by size box at (x, y), and the box scales about its centre so
     * callers can animate it with its button.
     */
    public static Container<Label> addLabelContainer(Group group, String text, BitmapFont font, Color color, float x, float y, float size, boolean visible, Touchable touchable, boolean wrap, int align, String name) {
        Container<Label> container = new Container<>(newLabel(text, font, color, wrap, align));
        // A Group only draws its own scale and rotation with transform on; without it setScale on
        // the box has no visible effect.
        container.setTransform(true);
        container.setBounds(x, y, size, size);
        // Example: size 120 puts the origin at (60, 60).
        container.setOrigin(size / 2f, size / 2f);
        container.setVisible(visible);
        container.setTouchable(touchable);
        container.setName(name);
        group.addActor(container);
        return container;
    }

    public static Label addLabel(Group group, String text, BitmapFont font, Color color, float x, float y, float size, int align, boolean visible, Touchable touchable) {
        // A square size by size box that never wraps.
        return addText(group, text, font, color, x, y, size, size, visible, touchable, false, align);
    }

    /**
     * The text is placed in the box by align and may run past it.
     */
    public static Label addText(Group group, String text, BitmapFont font, Color color, float x, float y, float width, float height, boolean visible, Touchable touchable, boolean wrap, int align) {
        Label label = newLabel(text, font, color, wrap, align);
        label.setBounds(x, y, width, height);
        label.setVisible(visible);
        label.setTouchable(touchable);
        group.addActor(label);
        return label;
    }

    /**
     * The style has no font colour, so the actor colour alone is the text colour and a later
     * setColor replaces it.
     */
    private static Label newLabel(String text, BitmapFont font, Color color, boolean wrap, int align) {
        Label label = new Label(text, new Label.LabelStyle(font, null));
        label.setColor(color);
        label.setWrap(wrap);
        label.setAlignment(align);
        return label;
    }
}
