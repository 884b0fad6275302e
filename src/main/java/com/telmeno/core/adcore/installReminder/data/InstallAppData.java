package com.telmeno.core.adcore.installReminder.data;

/** An app an ad got installed, kept to remind the user to open it. */
public class InstallAppData {
}
