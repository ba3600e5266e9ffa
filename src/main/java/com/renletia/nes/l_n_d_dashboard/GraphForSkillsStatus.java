/*
 * Callback interface that passes a class name, a graph value and a list position to whoever draws
 * the graph.
 */
package com.renletia.nes.l_n_d_dashboard;

public interface GraphForSkillsStatus
{
    void createGraph(String strClassName, int iGraphValue, int position);
}
