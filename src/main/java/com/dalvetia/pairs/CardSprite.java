/*
 * A card sprite that starts on the BLACK_CARD_FRONT tile and carries one hidden child sprite whose
 * tile is the card's board value from Pairs. flipSprite squeezes the card horizontally to zero
 * width, swaps the card tile and the child's visibility at that midpoint, then widens it again.
 * Registration goes through FxTiledSprite, so a flip requested while another animation runs waits
 * its turn.
 */
package com.dalvetia.pairs;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class CardSprite extends FxTiledSprite {

	public static final int BLACK_CARD_BACK = 63;
	public static final int BLACK_CARD_FRONT = 62;

	private float scale;
	
	public CardSprite(final Pairs pairs, int id, float x, float y, float scale,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
		super(x, y, pTextureRegion, pTiledSpriteVertexBufferObject);
		this.setCurrentTileIndex(BLACK_CARD_FRONT);
		// The tag keeps the Pairs board index this card shows, the same id used to pick the emoji
		// tile below.
		this.setTag(id);
		// Kept so flipSprite can restore this width after collapsing scaleX to 0.
		this.scale = scale; 
		this.setScale(scale);
		
		//create a transparent image on top containing the emoticon 
		//on the black background
		TiledSprite emoji = new TiledSprite (32,32,
				ResourcesManager.getInstance().gameSpritesRegion, 
				pTiledSpriteVertexBufferObject);
		emoji.setCurrentTileIndex(pairs.value(id));
		emoji.setVisible(false);
		// The emoji is the only child, so it is child index 0, which the flip listener relies on.
		this.attachChild(emoji);
	}
	
	/**
	 * Flips the card after a delay, toggling the emoticon and the card tile
	 * @param delay seconds to wait before the flip starts
	 */
	public void flipSprite(float delay){
		final CardSprite card = this;
		registerEntityModifier(
				new SequenceEntityModifier(
						new DelayModifier(delay),
						new ScaleModifier(0.2f, scale, 0, 
								scale, scale, new IEntityModifier.IEntityModifierListener(){
									@Override
									public void onModifierFinished(IModifier<IEntity> modifier,
											IEntity item) {
										// This runs once the card is edge-on at scaleX 0, so the
										// face change is not seen. Each flip toggles both values,
										// so two flips return the card to its starting look.
										item.getChildByIndex(0).setVisible(!item.getChildByIndex(0).isVisible());
										card.setCurrentTileIndex(card.getCurrentTileIndex() ==
												BLACK_CARD_FRONT ? 
														BLACK_CARD_BACK : BLACK_CARD_FRONT);
									}
									@Override
									public void onModifierStarted(IModifier<IEntity> modifier,
											IEntity item) {
										ResourcesManager.getInstance().playFlipSound();
									}}),
						new ScaleModifier(0.2f, 0, scale, 
								scale, scale)
						));
	}
}
