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
		final ShuffleState state = new ShuffleState();
		final LayoutOptionSet options = new LayoutOptionSet(getAlgorithmName());
		// The default distance is cast to int, dropping any fraction, and the option is limited to
		// 0 through 200.
		options.addInteger(MINIMAL_NODE_DISTANCE_OPTION, (int) state.getMinimalNodeDistance(), 0, 200);
		// The default byte is turned into its position the way process maps positions to bytes:
		// 0 (INTERSECTION_BOX) is position 1, 1 (NODE_CENTER) position 2, 2 (SHORTEST_MOVE) position 0.
		options.addEnum(HORIZONTAL_OVERLAP_OPTION, criteriumValues, (state.getHorizontalOverlapCriterium() + 1) % criteriumValues.length);
		options.addBoolean(MOVE_BENDS_OPTION, true);
		return options;		
	}

	protected void process() {
		final LayoutOptionSet options = getOptions();
		final ShuffleState state = new ShuffleState();

		final LayoutGraph graph = getGraph();
		// per-node minimal distances are handed to the layouter through a data provider
		final NodeDoubleMap minimalNodeDistances = graph.createNodeMap();
		graph.addDataProvider(ShuffleState.MINIMAL_DISTANCE_KEY, minimalNodeDistances);
		
		final double minimalDistance = options.getInteger(MINIMAL_NODE_DISTANCE_OPTION);
		for (final NodeCursor cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			minimalNodeDistances.setDouble(cursor.node(), minimalDistance);
		}
		// The global distance is zeroed; the chosen value is carried by the per-node map instead.
		state.setMinimalNodeDistance(0.0);
		state.setSimpleModeEnabled(false);
		state.setBarycenterModeEnabled(true);

		// INTERSECTION_BOX maps to 0 and NODE_CENTER to 1; any other value, including
		// SHORTEST_MOVE, falls through to 2.
		if (options.getString(HORIZONTAL_OVERLAP_OPTION).equals(criteriumValues[1])) {
			state.setHorizontalOverlapCriterium((byte) 0);
		} else if (options.getString(HORIZONTAL_OVERLAP_OPTION).equals(criteriumValues[2])) {
			state.setHorizontalOverlapCriterium((byte) 1);
		} else {
			state.setHorizontalOverlapCriterium((byte) 2);
		}

		try {
			final ShuffleStage stage;
			if (options.getBoolean(MOVE_BENDS_OPTION)) {
				final NodeMovement movement = new NodeMovement(new FixedDoubleSupplier(1.0), state);
				stage = new ShuffleStage(movement);
			} else {
				stage = new ShuffleStage(state);
			}
			runLayout(stage);
		} finally {
			graph.removeDataProvider(ShuffleState.MINIMAL_DISTANCE_KEY);
			graph.disposeNodeMap(minimalNodeDistances);			
		}
	}
}
