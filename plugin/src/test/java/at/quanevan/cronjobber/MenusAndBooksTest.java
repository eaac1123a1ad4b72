/*
 * Drives the plug-in's inventory menus and book items as joined players. Lines starting with @name
 * run as that player, and click, rightclick, look, hold, write, sign, drop and die act on menu
 * slots, hands and books. ItemStackHelper reads the string tags the plug-in stores on the books it
 * hands out, which tell creation books from edit books and carry the time mode or job id.
 */
package at.quanevan.cronjobber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import at.quanevan.cronjobber.util.ItemStackHelper;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class MenusAndBooksTest {
	private TestServer server;

	@BeforeEach
	void start() throws Exception {
		TestServer.clean();
		server = new TestServer();
	}

	@AfterEach
	void stop() {
		server.close();
	}

	/**
	 * Reads the string stored on the item under the key, e.g. cron.editorbook or cron.timemode.
	 */
	private static String tag(ItemStack item, String key) {
		return ItemStackHelper.GetStringValueFromItem(item, key);
	}

	private static ItemStack mainHand(StandInPlayer player) {
		return player.getInventory().getItemInMainHand();
	}

	@Test
	void createWithAModeGivesAPlayerACreationBook() {
		StandInPlayer alice = server.join("alice cron.create cron.gui");
		assertTrue(server.line("@alice /cron create week").contains("A weekly Creation Book was given to you"));
		assertEquals("create", tag(mainHand(alice), "cron.editorbook"));
		assertEquals("week", tag(mainHand(alice), "cron.timemode"));
		// The console cannot hold a book, so the same command is refused there.
		assertTrue(server.line("cron create week").contains("This Command is for ingame player only"));
	}

	@Test
	void createAloneOpensTheCreateMenu() {
		server.join("alice cron.create cron.create.ui");
		assertTrue(server.line("@alice /cron create").contains("alice sees \"Select CronJob Type to create.\""));
	}

	@Test
	void editAloneOpensTheJobMenu() {
		server.line("cron create interval 15 say hi");
		server.join("alice cron.edit cron.edit.ui");
		assertTrue(server.line("@alice /cron edit").contains("alice sees \"CronJobs 0 - 0 (Page: 1 / 1)\""));
	}

	@Test
	void theJobMenuPagesGivesEditBooksAndTogglesJobs() {
		// Forty-seven jobs overflow the first page, which holds ids 0 to 44, giving a second page
		// with 45 and 46.
		for (int job = 0; job < 47; job++) {
			server.line("cron create clock 3:00 say job" + job);
		}
		StandInPlayer alice = server.join("alice op");
		assertTrue(server.line("@alice /cron gui").contains("\"CronJobs 0 - 44 (Page: 1 / 2)\""));
		assertTrue(server.line("@alice click 8").contains("\"CronJobs 45 - 46 (Page: 2 / 2)\""));
		// Job slots start at 9, so on page two job 45 sits in slot 9 and job 46 in slot 10.
		assertTrue(server.line("@alice look").contains("\n  10: CLOCK \"JOB [ID: 46]\""));
		assertTrue(server.line("@alice click 0").contains("\"CronJobs 0 - 44 (Page: 1 / 2)\""));
		// Right-clicking slot 9 on page one toggles job 0 off, which info then confirms.
		assertTrue(server.line("@alice rightclick 9").contains("CronJob successfully disabled"));
		assertTrue(server.line("cron info 0").contains("Status: Disabled"));
		assertTrue(server.line("@alice click 10").contains("A Edit Book for CronJob 1 was given to you"));
		assertEquals("command", tag(mainHand(alice), "cron.editorbook"));
		assertEquals("1", tag(mainHand(alice), "cron.ID"));
		// Taking an edit book closes the menu, so no inventory is left open.
		assertNull(alice.getOpenInventory());
	}

	@Test
	void eachCreateMenuButtonGivesItsBookAndSigningItCreatesTheJob() {
		StandInPlayer alice = server.join("alice op");
		// Modes are indexed by menu slot; the null entries are slots that hold no mode button.
		String[] modes = {null, "interval", "clock", null, "week", null, "month", "year"};
		for (int slot : new int[] {1, 2, 4, 6, 7}) {
			server.line("@alice /cron gui");
			server.line("@alice click 4");
			assertTrue(server.line("@alice click " + slot).contains("Creation Book was given to you"));
			assertEquals(modes[slot], tag(mainHand(alice), "cron.timemode"));
			// Emptying the main hand lets the next button hand out a book, since full hands are
			// refused.
			server.line("@alice hold main AIR");
		}
		server.line("@alice /cron gui");
		server.line("@alice click 4");
		// The first click 4 opens the create menu and the second picks slot 4, the week mode.
		server.line("@alice click 4");
		assertTrue(server.line("@alice sign monday:10:30 say hello").contains("[alice] [CronJobber]CronJob Successfully added"));
		assertTrue(server.line("cron list").contains("Week on MONDAY at 10:30   | Status: Enabled | Command: say hello"));
	}

	@Test
	void savingAnEditBookChangesTheCommandAndSigningItTheTime() {
		server.line("cron create clock 10:30 say hi");
		server.join("alice op");
		server.line("@alice /cron gui");
		server.line("@alice click 9");
		// Writing the book without signing it changes only the command, while signing it also sets
		// the time.
		assertTrue(server.line("@alice write say changed").contains("Command updated!"));
		assertTrue(server.line("cron info 0").contains("day on 10:30  | Status: Enabled | Command: say changed"));
		assertTrue(server.line("@alice sign 11:45 say signed").contains("Time updated!"));
		assertTrue(server.line("cron info 0").contains("day on 11:45  | Status: Enabled | Command: say signed"));
		// A plain writable book carries none of the plug-in's tags, so signing it leaves job 0
		// unchanged.
		server.line("@alice hold main WRITABLE_BOOK");
		server.line("@alice /cron gui");
		server.line("@alice click 9");
		server.line("@alice sign 7:00 my diary");
		assertTrue(server.line("cron info 0").contains("day on 11:45  | Status: Enabled | Command: say signed"));
	}

	@Test
	void booksNeverDropAndMenuClicksAreCancelled() {
		server.line("cron create clock 10:30 say hi");
		StandInPlayer alice = server.join("alice op");
		server.line("@alice /cron gui");
		server.line("@alice click 1");
		// The click is cancelled, so the menu item stays in slot 1.
		assertNotNull(alice.getOpenInventory().getItem(1));
		server.line("@alice hold main FEATHER");
		assertTrue(server.line("@alice drop").contains("alice could not drop FEATHER"));
		server.line("@alice hold main AIR");
		server.line("@alice click 9");
		// A book given by the plug-in is removed when dropped rather than landing on the ground.
		assertTrue(server.line("@alice drop").contains(", and it was removed"));
		server.line("@alice /cron create week");
		server.line("@alice hold off FEATHER");
		// Only the feather drops on death; the creation book in the main hand is not among the
		// drops.
		assertTrue(server.line("@alice die").contains("alice died and dropped [FEATHER]"));
	}

	@Test
	void booksAreRefusedWithFullHandsUnsignedOrWithoutTheModesPermission() {
		server.line("cron create clock 10:30 say hi");
		StandInPlayer alice = server.join("alice op");
		server.line("@alice hold main FEATHER");
		server.line("@alice hold off FEATHER");
		server.line("@alice /cron gui");
		assertTrue(server.line("@alice click 9").contains("Your offhand or mainhand slot needs to be empty!"));
		server.line("@alice click 4");
		assertTrue(server.line("@alice click 4").contains("Your offhand or mainhand slot needs to be empty!"));
		// The refused button leaves the feather in the main hand.
		assertEquals(Material.FEATHER, mainHand(alice).getType());
		server.join("bob cron.create cron.gui");
		server.line("@bob /cron create week");
		assertTrue(server.line("@bob write say hello").contains("Job creation not finished you need to sign the book"));
		// Bob holds cron.create and cron.gui but not the week mode's permission, so signing adds
		// no job.
		assertTrue(server.line("@bob sign monday:10:30 say hello").contains("You don't have the permission to create Jobs with the passed TimeMode."));
		assertFalse(server.line("cron list").contains("say hello"));
	}
}
