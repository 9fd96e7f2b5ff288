package net.minecraft.command;

/** Stand-in for Minecraft 1.12.2's CommandException: a command could not run; its message goes to the sender. */
public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
