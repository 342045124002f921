package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

import com.touchcomp.basementor.model.vo.RoteiroProducao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios.IndividualRoteiroProducaoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The production routings of the company: description, whether active, whether the main one, and
 * whether the phase times are split by the number of grades. The individual report prints the
 * routing shown here.
 */
public class RoteiroProducaoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chcPrincipal = new ContatoCheckBox();
    private final ContatoCheckBox chcDividirTempoNrGrades = new ContatoCheckBox();

    public RoteiroProducaoFrame() {
        setLayout(new GridBagLayout());
        txtDescricao.setColumns(50);
        chcAtivo.setText("Ativo");
        chcPrincipal.setText("Principal");
        chcDividirTempoNrGrades.setText("Dividir tempo pelo número de grades");
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        ContatoLabel lblDescricao = new ContatoLabel();
        lblDescricao.setText("Descrição");
        java.awt.Component[] componentes = {lblIdentificador, txtIdentificador, lblDescricao, txtDescricao, chcAtivo, chcPrincipal, chcDividirTempoNrGrades};
        for (int i = 0; i < componentes.length; i++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i;
            c.anchor = GridBagConstraints.FIRST_LINE_START;
            c.weightx = 1.0;
            c.weighty = i == componentes.length - 1 ? 1.0 : 0.0;
            c.insets = new Insets(i % 2 == 0 ? 5 : 0, 5, 0, 0);
            add(componentes[i], c);
        }
    }

    @Override
    public void currentObjectToScreen() {
        RoteiroProducao vo = (RoteiroProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcPrincipal.setSelectedFlag(vo.getPrincipal());
            chcDividirTempoNrGrades.setSelectedFlag(vo.getDividirTempoNrGrades());
            setEmpresaCurrentObject(vo.getEmpresa());
            setDataCadastroCurrentObject(vo.getDataCadastro());
        }
    }

    /**
     * Keeps the phases, technical sheets and grades of a routing already saved.
     */
    @Override
    public void screenToCurrentObject() {
        RoteiroProducao vo = currentObject instanceof RoteiroProducao ? (RoteiroProducao) currentObject : new RoteiroProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPrincipal(chcPrincipal.isSelectedFlag());
        vo.setDividirTempoNrGrades(chcDividirTempoNrGrades.isSelectedFlag());
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        if (!TextValidation.validateRequired(((RoteiroProducao) currentObject).getDescricao())) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRoteiroProducaoDAO();
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualRoteiroProducaoFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
