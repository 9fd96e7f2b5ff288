package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge's @Cancelable: listeners may cancel this event. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Cancelable {
}
