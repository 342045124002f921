/*
 * Checks that choosing a reimbursement type on the client reimbursement screen fills the quantity
 * and value from that client's cost of that type in force on the date typed. It saves a type, two
 * clients of the logged company and four costs, works the screen on the event thread, and deletes
 * everything in reverse in the finally block.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import java.util.Arrays;
import java.util.List;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * A reimbursement of a client on its screen, opened from the menu: the type chosen brings the
 * client's cost of that type in force on the reimbursement's date, its suggested quantity and
 * the value of that quantity.
 */
public class ReembolsoContSistemasFrameTest {

    /**
     * Builds an unsaved cost that applies from the given start date, with its suggested quantity
     * and its value per unit.
     */
    private static CustoReembolso custo(TipoReembolsoContSistemas tipo, ClienteContSistemas cliente, String desde, double qtde, double valor) {
        CustoReembolso c = new CustoReembolso();
        c.setTipoReembolso(tipo);
        c.setClienteContSistemas(cliente);
        c.setDataInicial(DateUtil.strToDate(desde));
        c.setQuantidadeSugerida(qtde);
        c.setValor(valor);
        return c;
    }

    @Test
    public void tipoTrazOCustoDoClienteNaData() throws Exception {
        TelasTeste.entrar();
        TipoReembolsoContSistemas km = new TipoReembolsoContSistemas();
        km.setDescricao("KM RODADO " + System.nanoTime());
        ClienteContSistemas cliente = new ClienteContSistemas();
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // A second client whose cost of the same type must be ignored.
        ClienteContSistemas outro = new ClienteContSistemas();
        outro.setEmpresa(StaticObjects.getLogedEmpresa());
        // The reimbursement date falls after the client's second start and before the third, so
        // the second cost applies: 30 units at 1.5, and 30 × 1.5 = 45. The other client's cost
        // starts nearer that date but belongs to another client.
        List<Object> criados = Arrays.asList(km, cliente, outro, custo(km, cliente, "01/01/2024", 40.0, 1.0),
                custo(km, cliente, "01/06/2024", 30.0, 1.5), custo(km, cliente, "01/01/2025", 20.0, 2.0), custo(km, outro, "01/07/2024", 10.0, 9.0));
        // Saving in list order puts the type and the clients in the base before the costs that
        // reference them.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                s.save(o);
            }
            return null;
        });
        try {
            ReembolsoContSistemasFrame tela = TelasTeste.abrir(ReembolsoContSistemasFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setClienteContSistemas(cliente);
                ((ContatoDateTextField) TelasTeste.campo(tela, "txtData")).setDate(DateUtil.strToDate("15/08/2024"));
                ContatoComboBox tipos = TelasTeste.campo(tela, "cmbTipoReembolso");
                // Clearing the selection first makes choosing km a real change, so the combo box
                // reacts to it even if km was already selected.
                tipos.setSelectedIndex(-1);
                tipos.setSelectedItem(km);
            });
            // The message list is the failure text if no cost was found.
            assertEquals(TelasTeste.MENSAGENS.toString(), 30.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtQuantidade")).getDouble(), 0.001);
            assertEquals(45.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtValor")).getDouble(), 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Reverse order deletes the costs before the clients and the type they reference.
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
