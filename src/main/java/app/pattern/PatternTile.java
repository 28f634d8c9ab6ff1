/*
 * Builds a scene2d image cell that carries its grid row, column and byte value, and adds itself to
 * the given parent group while it is being constructed.
 */
package app.pattern;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

public class PatternTile extends Image {
    public byte row, column;
    public byte value;
    public Color tint;

    public PatternTile(Group parent, Texture texture, Color color, byte row, byte column, byte value, float posX, float posY, float width, float height, float scale, boolean visible, Touchable touchable) {
        super(texture);
        this.row = row;
        this.column = column;
        this.value = value;
        this.tint = color;
        this.setPosition(posX, posY);
        this.setSize(width, height);
        this.setScale(scale, scale);
        this.setVisible(visible);
        this.setTouchable(touchable);
        this.setColor(this.tint);
        parent.addActor(this);
    }

    @Override
    public String toString() {
        // The empty string after row makes each + a concatenation; without it, row + column would
        // be summed as numbers. For row 2, column 3 and value -10 this gives "23--10".
        return row + "" + column + "-" + value;
    }
}
