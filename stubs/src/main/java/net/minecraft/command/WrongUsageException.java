package net.minecraft.command;

/** Stand-in for Minecraft 1.12.2's WrongUsageException: a command typed wrongly; shows its usage. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage) {
        super("Usage: " + usage);
    }
}
