/*
 * Edits a recall programme: its identifier, a description and a table of scope links.
 * screenToCurrentObject copies these into the programme and currentObjectToScreen copies them
 * back. Adicionar opens a finder over the scope DAO and wraps each picked scope not yet listed in
 * a new EscopoProgramaRecall, while Remover deletes the selected rows. Saving needs a description
 * and at least one scope row. The company and creation date the programme already had are kept;
 * when absent they default to the logged company and the current time.
 */
package mentor.gui.frame.inspecaoveicular.programarecall;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.EscopoProgramaRecall;
import com.touchcomp.basementor.model.vo.ProgramaRecall;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.inspecaoveicular.programarecall.model.EscopoProgramaRecallColumnModel;
import mentor.gui.frame.inspecaoveicular.programarecall.model.EscopoProgramaRecallTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The recall programmes: a description and the inspection scopes each covers.
 */
public class ProgramaRecallFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTable tblEscopos = new ContatoTable();

    public ProgramaRecallFrame() {
        txtIdentificador.setEditable(false);
        // The table starts from an empty list and holds EscopoProgramaRecall rows, not bare
        // scopes.
        tblEscopos.setModel(new EscopoProgramaRecallTableModel(new ArrayList()));
        tblEscopos.setColumnModel(new EscopoProgramaRecallColumnModel());
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> adicionarEscopos(FinderFrame.find(CoreDAOFactory.getInstance().getDAOEscopo())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblEscopos.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 400);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblEscopos);
        Celulas.addArea(this, "Escopos", scroll, 0, 2, 3);
    }

    /**
     * Each picked scope not in the list yet comes in once.
     */
    private void adicionarEscopos(List escolhidos) {
        // A null result from the finder adds nothing and leaves the table as it is.
        if (escolhidos == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : escolhidos) {
            boolean existe = false;
            // The pick is compared, by the scope's equals, with the scope of every row already in
            // the table; after the first match the short-circuit skips the remaining comparisons.
            for (Object e : tblEscopos.getObjects()) {
                existe = existe || ((EscopoProgramaRecall) e).getEscopo().equals(o);
            }
            if (!existe) {
                EscopoProgramaRecall e = new EscopoProgramaRecall();
                e.setEscopo((Escopo) o);
                novos.add(e);
            }
        }
        // All new links go in with one call, so picking three scopes of which one is already
        // listed adds two rows.
        tblEscopos.addRows(novos, true);
    }

    @Override
    public void currentObjectToScreen() {
        ProgramaRecall vo = (ProgramaRecall) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        tblEscopos.addRows(vo.getEscopos(), false);
        setEmpresaCurrentObject(vo.getEmpresa());
        setDataCadastroCurrentObject(vo.getDataCadastro());
    }

    @Override
    public void screenToCurrentObject() {
        // A loaded programme is updated in place, which keeps its identity; otherwise a new one is
        // built.
        ProgramaRecall vo = currentObject instanceof ProgramaRecall ? (ProgramaRecall) currentObject : new ProgramaRecall();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // Clearing before refilling makes the programme's scope list mirror the table, so rows
        // removed on screen drop out instead of lingering.
        vo.getEscopos().clear();
        vo.getEscopos().addAll(tblEscopos.getObjects());
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the current object rather than the fields, so the screen values count only once
        // they have been copied into it.
        ProgramaRecall vo = (ProgramaRecall) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getEscopos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um escopo.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProgramaRecall();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
