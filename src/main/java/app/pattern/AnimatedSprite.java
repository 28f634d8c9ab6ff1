package app.pattern;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.graphics.Texture;

// AnimatedSprite: draws a texture cropped horizontally by how far it has been moved from its initial position
public class AnimatedSprite extends Actor {
    Texture region;       // drawn texture
    int frameTotal;               // source region height (texture height)
    int regionX;                      // source region X
    int regionY;                      // source region Y
    public float startX, startY;      // current position
    public float originX, originY;    // initial position, also where it is drawn
    public float scaleX, scaleY, rotation; // transform
    int frameIndex;                   // source region width
    public float baseWidth, baseHeight;
    public float drawWidth, drawHeight;
    float progress; // 0 to 1 completion


    public AnimatedSprite(Group toGroup,
    Texture region,
    float x, float y,
    float width, float height) {
        super();
        this.region = region;
        this.startX = x;
        this.startY = y;
        this.baseWidth = width;
        this.baseHeight = height;
        this.originX = x;
        this.originY = y;

        region.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        toGroup.addActor(this);

        setScale(1);
        setRotation(0f);
        setSize(baseWidth, baseHeight);
        setOrigin(getWidth()/2, getHeight()/2);

        frameIndex = 0;
        frameTotal = region.getHeight();

        drawWidth = 0;
        drawHeight = baseHeight;

        // Run before setPosition so the first frame is computed from the constructor values;
        // startX equals originX here, so the sprite starts with zero width.
        updateFrame();
        setPosition(x, y);
        setSize(width, height);

    }

    
    /**
     * Recomputes the source width and draw width from the current horizontal offset.
     */
    private void updateFrame() {
        // Reveal fraction: with originX 100, startX 150 and baseWidth 200, progress is 0.25, so a
        // 400-pixel-wide texture gives a 100-pixel source width and a 50-unit draw width.
        progress = (startX- originX)/baseWidth;
        // Clamped at both ends; left of originX nothing is revealed.
        if (progress < 0f) progress = 0f;
        if (progress >= 1f) { // fully revealed: use the whole texture width
            frameIndex = region.getWidth();
            progress = 1f;
        } else  // partly revealed: crop the texture width by progress
        frameIndex = (int)(region.getWidth() * progress);

        drawWidth = progress * baseWidth;
        region.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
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
            region,
            originX,
            originY,
            baseWidth / 2f,
            baseHeight / 2f,
            // rotate around center
            drawWidth,
            drawHeight,
            this.scaleX,
            this.scaleY,
            this.rotation,
            regionX,
            regionY,
            frameIndex,
            frameTotal,
            false, false);
    }

    /**
     * Only startX feeds the crop; the y argument moves the actor but not the drawn image.
     */
    public void offsetX(float dx, float y) {
        startX = originX + dx; // offset from originX
        setPosition(startX, y);
    }

}
