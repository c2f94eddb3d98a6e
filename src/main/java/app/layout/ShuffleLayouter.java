/*
 * Runs a shuffle layout stage on the current graph, driven by user options. buildOptions
 * seeds an option set from a fresh ShuffleState's defaults. process reads those options back,
 * copies the minimal distance into a temporary per-node map registered as a data provider, and
 * configures a ShuffleState. It then wraps the state in a ShuffleStage, through NodeMovement when
 * bends are to move. The provider and map are removed afterwards, whether or not the stage
 * succeeds.
 */
package app.layout;

import app.algorithms.FixedDoubleSupplier;
import app.algorithms.NodeMovement;
import app.algorithms.shuffle.ShuffleStage;
import app.algorithms.shuffle.ShuffleState;
import app.graph.LayoutGraph;
import app.graph.NodeCursor;
import app.graph.NodeDoubleMap;
import app.editor.LayoutOptionSet;

public class ShuffleLayouter extends AbstractAlgorithmProvider {
	final String[] criteriumValues = { "SHORTEST_MOVE", "INTERSECTION_BOX", "NODE_CENTER" };

	private static final String ALGORITHM_NAME = "SHUFFLELAYOUT";

	private static final String NODE_CENTER_OPTION = "NODE_CENTER";

	private static final String INTERSECTION_BOX_OPTION = "INTERSECTION_BOX";

	private static final String HORIZONTAL_OVERLAP_OPTION = "HORIZONTAL_OVERLAP_CRITERIUM";

	private static final String SHORTEST_MOVE_OPTION = "SHORTEST_MOVE";

	private static final String MINIMAL_NODE_DISTANCE_OPTION = "MINIMAL_NODE_DISTANCE";

	private static final String MOVE_BENDS_OPTION = "MOVE_BENDS";

	public ShuffleLayouter() {
		super(ALGORITHM_NAME);
	}

	public LayoutOptionSet buildOptions() {
		final ShuffleState ts = new ShuffleState();
		final LayoutOptionSet options = new LayoutOptionSet(getAlgorithmName());
		// The default distance is cast to int, dropping any fraction, and the option is limited to
		// 0 through 200.
		options.addInteger(MINIMAL_NODE_DISTANCE_OPTION, (int) ts.getMinimalNodeDistance(), 0, 200);
		// The default byte is turned into its position the way process maps positions to bytes:
		// 0 (INTERSECTION_BOX) is position 1, 1 (NODE_CENTER) position 2, 2 (SHORTEST_MOVE) position 0.
		options.addEnum(HORIZONTAL_OVERLAP_OPTION, criteriumValues, (ts.getHorizontalOverlapCriterium() + 1) % 3);
		options.addBoolean(MOVE_BENDS_OPTION, true);
		return options;		
	}

	protected void process() {
		final LayoutOptionSet options = getOptions();
		final ShuffleState ts = new ShuffleState();

		final LayoutGraph g = getGraph();
		// per-node minimal distances are handed to the layouter through a data provider
		final NodeDoubleMap minimalNodeDistances = g.createNodeMap();
		g.addDataProvider(ShuffleState.MINIMAL_DISTANCE_KEY, minimalNodeDistances);
		
		final double mnd = options.getInteger(MINIMAL_NODE_DISTANCE_OPTION);
		for (final NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
			minimalNodeDistances.setDouble(nc.node(), mnd);
		}
		// The global distance is zeroed; the chosen value is carried by the per-node map instead.
		ts.setMinimalNodeDistance(0.0);
		ts.setSimpleModeEnabled(false);
		ts.setBarycenterModeEnabled(true);

		// INTERSECTION_BOX maps to 0 and NODE_CENTER to 1; any other value, including
		// SHORTEST_MOVE, falls through to 2.
		if (options.getString(HORIZONTAL_OVERLAP_OPTION).equals(criteriumValues[1])) {
			ts.setHorizontalOverlapCriterium((byte) 0);
		} else if (options.getString(HORIZONTAL_OVERLAP_OPTION).equals(criteriumValues[2])) {
			ts.setHorizontalOverlapCriterium((byte) 1);
		} else {
			ts.setHorizontalOverlapCriterium((byte) 2);
		}

		try {
			final ShuffleStage stage;
			if (options.getBoolean(MOVE_BENDS_OPTION)) {
				final NodeMovement node = new NodeMovement(new FixedDoubleSupplier(1.0), ts);
				stage = new ShuffleStage(node);
			} else {
				stage = new ShuffleStage(ts);
			}
			runLayout(stage);
		} finally {
			g.removeDataProvider(ShuffleState.MINIMAL_DISTANCE_KEY);
			g.disposeNodeMap(minimalNodeDistances);			
		}
	}
}
