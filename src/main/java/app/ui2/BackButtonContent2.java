/*
 * A composable function object whose variant field picks one of three bodies. Variant 0 draws a
 * ButtonScaffold top bar with a title lambda, a navigation-icon lambda and a container color
 * chosen by showBack. Variant 1 and every other nonzero value draw a back icon only when showBack
 * is true. That icon is an image or a vector depending on useImage and is made clickable with an
 * action built around navController. Each body first checks the change flags and the composer and
 * may skip drawing, and every path returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.ComposerImpl;

import app.common.IconPainter;
import app.compose.content.ContentScale;
import app.compose.graphics.ColorFactory;
import app.compose.graphics.ColorPalette;
import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;
import app.compose.layout.ButtonDefaults;
import app.compose.layout.ButtonScaffold;
import app.compose.layout.ColorScheme;
import app.compose.layout.IconComposable;
import app.compose.layout.LocalColorScheme;
import app.compose.painter.Painter;
import app.compose.resources.ImageResources;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.CompositionLocal;
import app.compose.runtime.CompositionLocals;
import app.compose.runtime.EmptyMarker;
import app.compose.ui.Modifier;
import app.compose.ui.ModifierCompanion;
import app.compose.unit.Alignment;
import app.compose.unit.AlignmentCompanion;
import app.navigation.NavController;
import app.ui.color.ButtonTheme;
import app.widget.IconImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackButtonContent2 implements Function2 {
   /**
    * 0 selects the top bar body, 1 the icon body that uses TrackClickAction, and any other value
    * the icon body that uses NavRouteAction.
    */
   public final int variant;
   /**
    * In the icon bodies false means nothing is emitted; in the top bar body it picks the fixed
    * container color over the scheme's surface color.
    */
   public final boolean showBack;
   /**
    * Chooses a drawable painter over the themed vector icon in the icon bodies, and is handed to
    * ReimburseTitleContent in the top bar body.
    */
   public final boolean useImage;
   /**
    * Captured by every click action, and passed to h before each click action is either reused or
    * rebuilt.
    */
   public final NavController navController;

   public BackButtonContent2(boolean showBack, boolean useImage, NavController navController, int variant) {
      this.variant = variant;
      this.showBack = showBack;
      this.useImage = useImage;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int variant = this.variant;
      EmptyMarker empty = ComposerEmpty.marker;
      ModifierCompanion baseModifier = ModifierCompanion.instance;
      boolean useImage = this.useImage;
      boolean showBack = this.showBack;
      NavController navController = this.navController;
      if (variant != 0) {
         if (variant != 1) {
            Composer composer = (Composer) composerArg;
            ComposerImpl composerImpl;
            // When the low two bits of the flags equal 2 (for example flags 6) and F() returns
            // true, only Z() is called and nothing is drawn. Because of the &&, F() is not called
            // in any other case.
            if ((((Number) changedArg).intValue() & 0x3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
                composerImpl.Z();
            } else {
               CompositionLocal local = CompositionLocals.current;
               if (showBack) {
                  if (useImage) {
                     ComposerImpl impl = (ComposerImpl) composer;
                     // The f0 and q(false) calls form nested matching pairs around each branch and
                     // around its click lambda, so an added or removed f0 needs its own q(false).
                     impl.f0(-1133508906);
                     Painter painter = ImageResources.painter(0x7f0800f9, impl, 0);
                     Alignment alignment = AlignmentCompanion.defaultAlignment;
                     Modifier modifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.a_2.q(baseModifier, 16, 0.0F, 2), 24);
                     impl.f0(-590742132);
                     boolean changed = impl.h(navController);
                     Object onBack = impl.R();
                     // A fresh NavRouteAction is built and passed to q0 only when h reports true
                     // for navController or R returned the empty marker; otherwise the object from
                     // R is used as the click handler.
                     if (changed || onBack == empty) {
                        onBack = new NavRouteAction(navController, 23);
                        impl.q0(onBack);
                     }
                     Function0 function = (Function0) onBack;
                     impl.q(false);
                     Modifier clickable = androidx.compose.foundation.c_2.b(modifier, false, null, function, 15);
                     IconImage.image(painter, "返回", clickable, null, ContentScale.defaultScale, 0.0F, impl, 24624, 104);
                     impl.q(false);
                  } else {
                     ComposerImpl impl = (ComposerImpl) composer;
                     impl.f0(-1132897741);
                     IconPainter icon = ButtonTheme.backIcon();
                     Alignment alignment = AlignmentCompanion.defaultAlignment;
                     Modifier modifier = androidx.compose.foundation.layout.a_2.q(baseModifier, 16, 0.0F, 2);
                     impl.f0(-590724244);
                     boolean changed = impl.h(navController);
                     Object onBack = impl.R();
                     if (changed || onBack == empty) {
                        // Same rebuild rule as the image branch, but with action code 24 instead
                        // of 23.
                        onBack = new NavRouteAction(navController, 24);
                        impl.q0(onBack);
                     }
                     Function0 function = (Function0) onBack;
                     impl.q(false);
                     IconComposable.vectorIcon(icon, "返回", androidx.compose.foundation.c_2.b(modifier, false, null, function, 15), 0L, impl, 48, 8);
                     impl.q(false);
                  }
               }
            }

            return Unit.INSTANCE;
         } else {
            Composer composer = (Composer) composerArg;
            ComposerImpl composerImpl;
            if ((((Number) changedArg).intValue() & 0x3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
                composerImpl.Z();
            } else {
               CompositionLocal local = CompositionLocals.current;
               if (showBack) {
                  if (useImage) {
                     ComposerImpl impl = (ComposerImpl) composer;
                     impl.f0(665835933);
                     Painter painter = ImageResources.painter(0x7f0800f9, impl, 0);
                     Alignment alignment = AlignmentCompanion.defaultAlignment;
                     Modifier modifier = androidx.compose.foundation.layout.d_2.o(androidx.compose.foundation.layout.a_2.o(baseModifier, 16), 24);
                     impl.f0(-1502529107);
                     boolean changed = impl.h(navController);
                     Object onBack = impl.R();
                     if (changed || onBack == empty) {
                        // Variant 1 uses TrackClickAction with codes 16 and 17 in place of the
                        // NavRouteAction codes, under the same rebuild rule.
                        onBack = new TrackClickAction(navController, 16);
                        impl.q0(onBack);
                     }
                     Function0 function = (Function0) onBack;
                     impl.q(false);
                     Modifier clickable = androidx.compose.foundation.c_2.b(modifier, false, null, function, 15);
                     // Unlike the other icon body, this draws the painter through
                     // IconComposable.icon with ColorPalette.iconTint rather than IconImage.image
                     // with a content scale.
                     IconComposable.icon(painter, "返回", clickable, ColorPalette.iconTint, impl, 3120, 0);
                     impl.q(false);
                  } else {
                     ComposerImpl impl = (ComposerImpl) composer;
                     impl.f0(666471061);
                     IconPainter icon = ButtonTheme.backIcon();
                     Alignment alignment = AlignmentCompanion.defaultAlignment;
                     Modifier modifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 16);
                     impl.f0(-1502510515);
                     boolean changed = impl.h(navController);
                     Object onBack = impl.R();
                     if (changed || onBack == empty) {
                        onBack = new TrackClickAction(navController, 17);
                        impl.q0(onBack);
                     }
                     Function0 function = (Function0) onBack;
                     impl.q(false);
                     IconComposable.vectorIcon(icon, "返回", androidx.compose.foundation.c_2.b(modifier, false, null, function, 15), 0L, impl, 48, 8);
                     impl.q(false);
                  }
               }
            }

            return Unit.INSTANCE;
         }
      } else {
         Composer composer = (Composer) composerArg;
         ComposerImpl composerImpl;
         if ((((Number) changedArg).intValue() & 0x3) == 2 && (composerImpl = (ComposerImpl) composer).F()) {
             composerImpl.Z();
         } else {
            CompositionLocal local = CompositionLocals.current;
            // The title lambda receives useImage, and the navigation icon lambda receives showBack
            // and navController, so both flags still shape this body.
            ComposableLambda title = ComposableLambdas.composableLambda(-1600919677, new ReimburseTitleContent(useImage), composer);
            ComposableLambda navigationIcon = ComposableLambdas.composableLambda(-824672123, new ComposeActionLambda(showBack, navController, 8), composer);
            float btnRadius = ButtonDefaults.radius;
            ComposerImpl impl = (ComposerImpl) composer;
            impl.f0(337237975);
            long color;
            // When showBack is true the color is a fixed one from ColorFactory; when false it is
            // the surface color read from the current LocalColorScheme through j.
            if (showBack) {
               color = ColorFactory.color(4294900457L);
            } else {
               color = ((ColorScheme) impl.j(LocalColorScheme.local)).surface;
            }

            impl.q(false);
            // The chosen color goes first into ButtonDefaults.colors, whose result is passed
            // together with title and navigationIcon to ButtonScaffold.render.
            ButtonScaffold.render(title, null, navigationIcon, null, 0.0F, null, ButtonDefaults.colors(color, 0L, 0L, 0L, impl, 30), impl, 390, 186);
         }

         return Unit.INSTANCE;
      }
   }
}
