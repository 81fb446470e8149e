/*
 * Method annotation kept at runtime and read by CommandFramework through reflection: the framework
 * maps the name and every alias, lower-cased, to the method, then checks the permission before
 * each call.
 */
package dev.dradalia.nitrocommandredirect.utils.commandframework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//marks a command method; sub commands are named "command.sub"
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {
    String name();

    String[] aliases() default {};

    //checked by the framework before the method runs; empty for none
    String permission() default "";
}
