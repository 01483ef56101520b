/*
 * Holds a trim's animated start, end and offset values and passes any change in them on to its
 * registered listeners. The constructor creates the three animations from the model, registers
 * each with the layer and listens to each. A change in any one of them therefore calls
 * onValueChanged, which notifies every listener in the order it was added.
 */
package animation.content;

import java.util.ArrayList;
import java.util.List;

import animation.transform.FloatAnimation;
import animation.transform.ValueAnimation;

import shapes.TrimModel;
import layers.BaseLayer;

public final class TrimPathContent implements Content, ValueAnimation.Listener {
   public final ArrayList listeners = new ArrayList<>();
   public final boolean hidden;
   public final FloatAnimation startAnimation;
   public final FloatAnimation endAnimation;
   public final FloatAnimation offsetAnimation;
   /**
    * Copied from the model. MergePathsContent only takes trims whose type is 1.
    */
   public final int type;

   public TrimPathContent(BaseLayer layer, TrimModel model) {
      this.hidden = model.hidden;
      this.type = model.type;
      ValueAnimation<Float, Float> start = model.start.createAnimation();
      this.startAnimation = (FloatAnimation)start;
      ValueAnimation<Float, Float> end = model.end.createAnimation();
      this.endAnimation = (FloatAnimation)end;
      ValueAnimation<Float, Float> offset = model.offset.createAnimation();
      this.offsetAnimation = (FloatAnimation)offset;
      layer.addAnimation(start);
      layer.addAnimation(end);
      layer.addAnimation(offset);
      start.addListener(this);
      end.addListener(this);
      offset.addListener(this);
   }

   @Override
   public void onValueChanged() {
      for(int i = 0; i < this.listeners.size(); ++i) {
         ((ValueAnimation.Listener)this.listeners.get(i)).onValueChanged();
      }

   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
   }

   public void addListener(ValueAnimation.Listener listener) {
      this.listeners.add(listener);
   }
}
