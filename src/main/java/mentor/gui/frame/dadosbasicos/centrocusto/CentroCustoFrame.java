/*
 * Form for a cost centre: identifier, code, name and an analytic checkbox, one per row. A new
 * record starts with the box checked. screenToCurrentObject writes into the loaded CentroCusto
 * when there is one, stores the code as cleaned by ClearUtil.refina and trimmed, and saves the box
 * as the marca flag. isValidBeforeSave then requires the code and the name.
 */
package mentor.gui.frame.dadosbasicos.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagLayout;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.ClearUtil;

/**
 * The cost centres: code, name and whether analytic (marca 1, CentroCustoUtilities'
 * CENTRO_CUSTO_ANALITICO), the ones that the records take, or synthetic (0), a heading. The code is
 * kept without the dots of its mask (###.###.###), as the searches by code refine what is typed.
 */
public class CentroCustoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtCodigo = new ContatoTextField();
    private final ContatoTextField txtNome = new ContatoTextField();
    private final ContatoCheckBox chcAnalitico = new ContatoCheckBox();
    /**
     * Next free layout row. Each call to adicionar uses it and moves it on, so the order of calls
     * in the constructor gives rows 0 to 3.
     */
    private int linha;

    public CentroCustoFrame() {
        setLayout(new GridBagLayout());
        txtCodigo.setColumns(15);
        txtNome.setColumns(50);
        chcAnalitico.setText("Analítico");
        adicionar("Identificador", txtIdentificador);
        adicionar("Código", txtCodigo);
        adicionar("Nome", txtNome);
        adicionar("Tipo", chcAnalitico);
    }

    private void adicionar(String rotulo, Component campo) {
        Celulas.addLinha(this, rotulo, campo, linha++);
    }

    @Override
    public void newAction() {
        // A new cost centre starts as analytic.
        chcAnalitico.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        CentroCusto vo = (CentroCusto) currentObject;
        // A null currentObject leaves the fields as they are.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtNome.setText(vo.getNome());
            chcAnalitico.setSelectedFlag(vo.getMarca());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded object so its fields that this screen doesn't show are kept; a new one
        // is built only when nothing, or another type, is loaded.
        CentroCusto vo = currentObject instanceof CentroCusto ? (CentroCusto) currentObject : new CentroCusto();
        vo.setIdentificador(txtIdentificador.getLong());
        // The typed code goes through ClearUtil.refina and is trimmed before it is stored.
        vo.setCodigo(ClearUtil.refina(txtCodigo.getText()).trim());
        vo.setNome(txtNome.getText());
        vo.setMarca(chcAnalitico.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The code is checked before the name, and the first failure shows its message, focuses
        // that field and stops the save.
        CentroCusto vo = (CentroCusto) currentObject;
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Campo código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Campo nome é obrigatório.");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getCentroCustoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code, the first field the user types in.
        txtCodigo.requestFocus();
    }
}
