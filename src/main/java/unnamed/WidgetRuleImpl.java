/*
 * Resolves a guide widget's position through its single anchor node along one axis, chosen by
 * orientation (1 selects the horizontal nodes, any other value the vertical ones). addTargets must
 * run first: it links the anchor to the axis start or end node and makes the widget's own start
 * and end nodes depend on it. resolveDimension then computes the anchor's value from that first
 * link, and applyDimension copies the result into the widget's width or height.
 */
package unnamed;

public final class WidgetRuleImpl extends WidgetRule {
   @Override
   public final void resolveDimension(EquationSystem system) {
      AnchorNode anchor = this.anchor;
      if (anchor.valid && !anchor.resolved) {
         // Index 0 is the axis node added by addTargets; for example a resolved value of 401 with
         // multiplier 0.5 gives 200.5 + 0.5 = 201.0, cast to 201.
         AnchorNode target = (AnchorNode)anchor.dependencies.get(0);
         GuideWidget guide = (GuideWidget)this.widget;
         // Fraction of the target's value, rounded to the nearest integer.
         anchor.setValue((int)(target.resolvedValue * guide.multiplier + 0.5F));
      }
   }

   @Override
   public final void addTargets() {
      LayoutWidget widget = this.widget;
      GuideWidget guide = (GuideWidget)widget;
      int marginStart = guide.marginStart;
      int marginEnd = guide.marginEnd;
      int orientation = guide.orientation;
      AnchorNode anchor = this.anchor;
      if (orientation == 1) {
         // marginStart wins when both are set; -1 means unset.
         if (marginStart != -1) {
            anchor.dependencies.add(widget.anchorGroups.horizontalAnchors.start);
            this.widget.anchorGroups.horizontalAnchors.start.dependents.add(anchor);
            anchor.margin = marginStart;
         } else if (marginEnd != -1) {
            anchor.dependencies.add(widget.anchorGroups.horizontalAnchors.end);
            this.widget.anchorGroups.horizontalAnchors.end.dependents.add(anchor);
            // Measured back from the end node, so a marginEnd of 16 becomes margin -16.
            anchor.margin = -marginEnd;
         } else {
            // With neither margin set, no margin is assigned and the anchor is flagged fixed while
            // still following the end node.
            anchor.fixed = true;
            anchor.dependencies.add(widget.anchorGroups.horizontalAnchors.end);
            this.widget.anchorGroups.horizontalAnchors.end.dependents.add(anchor);
         }
      } else if (marginStart != -1) {
         anchor.dependencies.add(widget.anchorGroups.verticalAnchors.start);
         this.widget.anchorGroups.verticalAnchors.start.dependents.add(anchor);
         anchor.margin = marginStart;
      } else if (marginEnd != -1) {
         anchor.dependencies.add(widget.anchorGroups.verticalAnchors.end);
         this.widget.anchorGroups.verticalAnchors.end.dependents.add(anchor);
         anchor.margin = -marginEnd;
      } else {
         anchor.fixed = true;
         anchor.dependencies.add(widget.anchorGroups.verticalAnchors.end);
         this.widget.anchorGroups.verticalAnchors.end.dependents.add(anchor);
      }

      if (guide.orientation == 1) {
         this.addDependency(this.widget.horizontal.start);
         this.addDependency(this.widget.horizontal.end);
      } else {
         this.addDependency(this.widget.vertical.start);
         this.addDependency(this.widget.vertical.end);
      }
   }

   @Override
   public final void applyDimension() {
      LayoutWidget widget = this.widget;
      int orientation = ((GuideWidget)widget).orientation;
      AnchorNode anchor = this.anchor;
      if (orientation == 1) {
         widget.resolvedWidth = anchor.resolvedValue;
      } else {
         widget.resolvedHeight = anchor.resolvedValue;
      }
   }

   @Override
   public final void resolveNow() {
      this.anchor.resolve();
   }

   @Override
   public final boolean isSupported() {
      return false;
   }

   /**
    * Records the edge in both directions, so the graph can be walked from either side.
    */
   public final void addDependency(AnchorNode node) {
      AnchorNode anchor = this.anchor;
      anchor.dependents.add(node);
      node.dependencies.add(anchor);
   }

   public WidgetRuleImpl(LayoutWidget widget) {
      super(widget);
   }
}
