/*
 * Declares the twelve columns of the working-hours table, with indexes 0 to 11 in the same order
 * that InfoHorarioTrabTableModel reads and writes them.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import contato.swing.ContatoTimeTextField;

import mentor.gui.components.table.StandardColumnModel;

public class InfoHorarioTrabColumnModel extends StandardColumnModel {

    public InfoHorarioTrabColumnModel() {
        addColumn(this.criaColuna(0, 30, true, "Cod. Esocial"));
        addColumn(this.criaColuna(1, 30, true, "Dia"));
        // Each of the four time columns, 2 to 5, gets its own ContatoTimeTextField, matching the
        // "HH:mm" strings the table model shows and parses.
        addColumn(this.criaColuna(2, 15, true, "Entrada", new ContatoTimeTextField()));
        addColumn(this.criaColuna(3, 25, true, "Inicio Intervalo", new ContatoTimeTextField()));
        addColumn(this.criaColuna(4, 25, true, "Final Intervalo", new ContatoTimeTextField()));
        addColumn(this.criaColuna(5, 15, true, "Saida", new ContatoTimeTextField()));
        addColumn(this.criaColuna(6, 20, true, "Folga"));
        addColumn(this.criaColuna(7, 30, true, "Jornada(Minutos)"));
        addColumn(this.criaColuna(8, 30, true, "Intervalo(Minutos)"));
        // Column 9 is the eSocial flag that the table model checks before it enables the column 10
        // button.
        addColumn(this.criaColuna(9, 30, true, "Compoe Esocial"));
        addColumn(this.criaColuna(10, 30, true, "Eventos Esocial"));
        addColumn(this.criaColuna(11, 30, true, "Infor. Codigo"));
    }
}
