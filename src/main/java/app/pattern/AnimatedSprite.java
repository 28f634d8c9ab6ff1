package app.pattern;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.Texture;

// AnimatedSprite: draws a texture cropped horizontally by how far it has been moved from its initial position
public class AnimatedSprite extends Actor {
    Texture texture;       // drawn texture
    int sourceHeight;               // source region height (texture height)
    int sourceX;                      // source region X
    int sourceY;                      // source region Y
    public float currentX, currentY;      // current position
    public float initialX, initialY;    // initial position, also where it is drawn
    public float scaleX, scaleY, rotation; // transform
    int sourceWidth;                   // source region width
    public float baseWidth, baseHeight;
    public float drawWidth, drawHeight;
    float progress; // 0 to 1 completion


    public AnimatedSprite(Group toGroup,
    Texture texture,
    float x, float y,
    float width, float height) {
        super();
        this.texture = texture;
        this.currentX = x;
        this.currentY = y;
        this.baseWidth = width;
        this.baseHeight = height;
        this.initialX = x;
        this.initialY = y;

        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        toGroup.addActor(this);

        setScale(1);
        setRotation(0f);
        setSize(baseWidth, baseHeight);
        setOrigin(getWidth()/2, getHeight()/2);

        sourceWidth = 0;
        sourceHeight = texture.getHeight();

        drawWidth = 0;
        drawHeight = baseHeight;

        // Run before setPosition so the first frame is computed from the constructor values;
        // currentX equals initialX here, so the sprite starts with zero width.
        updateFrame();
        setPosition(x, y);
        setSize(width, height);

    }

    
    /**
     * Recomputes the source width and draw width from the current horizontal offset.
     */
    private void updateFrame() {
        // Reveal fraction: with initialX 100, currentX 150 and baseWidth 200, progress is 0.25, so a
        // 400-pixel-wide texture gives a 100-pixel source width and a 50-unit draw width.
        progress = (currentX- initialX)/baseWidth;
        // Clamped at both ends; left of initialX nothing is revealed.
        if (progress < 0f) progress = 0f;
        if (progress >= 1f) { // fully revealed: use the whole texture width
            sourceWidth = texture.getWidth();
            progress = 1f;
        } else  // partly revealed: crop the texture width by progress
        sourceWidth = (int)(texture.getWidth() * progress);

        drawWidth = progress * baseWidth;
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Copies the actor transform into the fields that draw reads, so actions that rotate or
        // scale take effect one act later.
        rotation = getRotation();
        scaleX = getScaleX();  
        scaleY = getScaleY();
        updateFrame();
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(
            texture,
            initialX,
            initialY,
            baseWidth / 2f,
            baseHeight / 2f,
            // rotate around center
            drawWidth,
            drawHeight,
            this.scaleX,
            this.scaleY,
            this.rotation,
            sourceX,
            sourceY,
            sourceWidth,
            sourceHeight,
            false, false);
    }

    /**
     * Only currentX feeds the crop; the y argument moves the actor but not the drawn image.
     */
    public void offsetX(float dx, float y) {
        currentX = initialX + dx; // offset from initialX
        setPosition(currentX, y);
    }

}
