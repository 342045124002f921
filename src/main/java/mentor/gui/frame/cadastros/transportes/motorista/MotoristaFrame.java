/*
 * Driver form built on PapelPessoaFrame, which supplies the identifier field, the person fields
 * and pnlDados; this class adds only the own-driver flag.
 */
package mentor.gui.frame.cadastros.transportes.motorista;

import com.touchcomp.basementor.model.vo.Motorista;

import contato.swing.ContatoCheckBox;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * A driver (Motorista): the person and whether the driver is the company's own.
 */
public class MotoristaFrame extends PapelPessoaFrame {

    private final ContatoCheckBox chcMotoristaProprio = new ContatoCheckBox();

    public MotoristaFrame() {
        super("Motorista");
        chcMotoristaProprio.setText("Motorista próprio");
        // The checkbox goes in cell (0, 0) of the inherited pnlDados panel.
        Celulas.add(pnlDados, null, chcMotoristaProprio, 0, 0);
    }

    @Override
    public void currentObjectToScreen() {
        Motorista vo = (Motorista) currentObject;
        // A null current object leaves the screen unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            preencherPessoa(vo.getPessoa());
            chcMotoristaProprio.setSelectedFlag(vo.getMotoristaProprio());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded Motorista is reused, keeping its identifier and anything not set here; a new
        // one is made only when none is loaded.
        Motorista vo = currentObject instanceof Motorista ? (Motorista) currentObject : new Motorista();
        vo.setPessoa(pessoaDaTela());
        vo.setMotoristaProprio(chcMotoristaProprio.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMotoristaDAO();
    }
}
