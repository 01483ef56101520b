/*
 * Produces one path from an animated path shape, caches it until something changes, and applies
 * collected trim contents to it. The constructor registers the path animation with the owning
 * layer and listens to it. setContents then gathers the preceding path and trim contents, and
 * getPath rebuilds the cached path on demand. A change in the path animation or in a trim content
 * clears the flag and asks the drawable to redraw, so the next getPath rebuilds.
 */
package animation.content;

import android.graphics.Path;

import androidx.lifecycle.z_2;

import render.ViewDataBindingBase;
import shapes.FillModel;
import layers.BaseLayer;

import animation.transform.PathAnimation;
import animation.transform.ValueAnimation;

import java.util.ArrayList;
import java.util.List;

public final class MergePathsContent implements EventProvider, ValueAnimation.Listener {
   public final Path path = new Path();
   public final boolean hidden;
   public final ViewDataBindingBase drawable;
   public final PathAnimation pathAnimation;
   public final z_2 pathOperations = new z_2(3);
   /**
    * True while path holds the current result, so getPath returns it without rebuilding.
    */
   public boolean pathDirty;

   public MergePathsContent(ViewDataBindingBase bindingProvider, BaseLayer owner, FillModel modelVal) {
      this.hidden = modelVal.hidden;
      this.drawable = bindingProvider;
      this.pathAnimation = new PathAnimation(modelVal.shape.keyframes);
      owner.addAnimation(this.pathAnimation);
      this.pathAnimation.addListener(this);
   }

   @Override
   public void onValueChanged() {
      this.pathDirty = false;
      this.drawable.invalidateSelf();
   }

   @Override
   public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
      List<PathContent> pathContents = null;

      for(int i = 0; i < contentsBefore.size(); ++i) {
         Content content = (Content)contentsBefore.get(i);
         TrimPathContent trimPathContent;
         // Only trim contents of type 1 go to pathOperations. Other trims are ignored.
         if(content instanceof TrimPathContent && ((TrimPathContent)content).type == 1) {
            trimPathContent = (TrimPathContent)content;
            ((List)this.pathOperations.n).add(trimPathContent);
            // TrimPathContent forwards its own value changes to its listeners, so trim changes
            // reach onValueChanged here.
            trimPathContent.addListener(this);
         } else if(content instanceof PathContent) {
            if(pathContents == null) {
               pathContents = new ArrayList<>();
            }

            pathContents.add((PathContent)content);
         }
      }

      // This stays null when no PathContent comes before this one.
      this.pathAnimation.pathContents = pathContents;
   }

   @Override
   public Path getPath() {
      if(this.pathDirty) {
         return this.path;
      } else {
         this.path.reset();
         // A hidden shape yields the reset, empty path, which is still marked as current.
         if(this.hidden) {
            this.pathDirty = true;
            return this.path;
         } else {
            Path path = (Path)this.pathAnimation.getValue();
            // A null animation value returns the empty path without setting the flag, so the next
            // call tries again.
            if(path == null) {
               return this.path;
            } else {
               this.path.set(path);
               this.path.setFillType(Path.FillType.EVEN_ODD);
               this.pathOperations.b(this.path);
               this.pathDirty = true;
               return this.path;
            }
         }
      }
   }
}
