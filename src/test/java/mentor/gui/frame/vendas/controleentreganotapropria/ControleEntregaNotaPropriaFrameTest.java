/*
 * Drives the screen for deliveries against the company's own notes from end to end, using the
 * database. A class set-up makes sure billing options exist. The test then saves a chain of
 * situation, order, shipment and note, hands the screen a delivery record, confirms it, and reads
 * the rows back in a fresh session. For the length of the test, the outgoing situation is swapped
 * into the shared billing options held by StaticObjects, and a finally block puts it back and
 * deletes the rows the test saved. The class tear-down removes the options only when the set-up
 * created them.
 */
package mentor.gui.frame.vendas.controleentreganotapropria;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A delivery of an own note confirmed on its screen opened from the menu: saved with its item,
 * and the order of the note's shipment moved to the outgoing situation of the billing options.
 */
public class ControleEntregaNotaPropriaFrameTest {

    /**
     * Set only when the set-up had to create options for the logged company, so the tear-down
     * never deletes options that were already there.
     */
    private static OpcoesFaturamento criadas;

    /**
     * The company's billing options, made when it has none.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The query goes through the session rather than StaticObjects, so the check sees the
            // database as it is; an empty list means the company has no options yet.
            if (s.createQuery("from OpcoesFaturamento o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                criadas = new OpcoesFaturamento();
                criadas.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(criadas);
            }
            return null;
        });
        // Clearing the static state and logging in again means the second login runs with nothing
        // cached from before the options row was saved.
        StaticObjects.clear();
        TelasTeste.entrar();
    }

    @AfterClass
    public static void limpar() throws Exception {
        if (criadas != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                // criadas was saved in an earlier session, so merge attaches it to this session
                // before the delete.
                s.delete(s.merge(criadas));
                return null;
            });
        }
        StaticObjects.clear();
    }

    @Test
    public void entregaSalvaEPedidoDaExpedicaoNaSituacaoDeSaida() throws Exception {
        SituacaoPedidos saida = new SituacaoPedidos();
        // nanoTime keeps the description unique from run to run.
        saida.setDescricao("SAIU PARA ENTREGA " + System.nanoTime());
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedido);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setExpedicao(expedicao);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        // Six on the note and four delivered below make a partial delivery, with 6 - 4 = 2 still
        // to deliver.
        item.setQuantidadeTotal(6.0);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        CoreBdUtil.getInstance().executeWork(s -> {
            // The rows are saved in this order so each reference points at a row already saved:
            // the shipment points at the order, and the note points at the shipment.
            for (Object o : new Object[]{saida, pedido, expedicao, nota}) {
                s.save(o);
            }
            return null;
        });
        ControleEntregaNotaPropria controle = new ControleEntregaNotaPropria();
        controle.setNotaFiscalPropria(nota);
        controle.setDataEntrega(new Date());
        ItemControleEntregaNotaPropria entregue = new ItemControleEntregaNotaPropria();
        entregue.setControleEntregaNotaPropria(controle);
        entregue.setItemNotaFiscalPropria(item);
        entregue.setQuantidadeEntregue(4.0);
        controle.setItemControleEntregaNotaPropria(new ArrayList<>(Arrays.asList(entregue)));

        // The shared options are changed in memory only, and the previous situation is kept so the
        // finally block can restore it for the tests that follow.
        SituacaoPedidos anterior = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosSai();
        StaticObjects.getOpcoesFaturamento().setSituacaoPedidosSai(saida);
        // A one-slot array is used because the lambda run on the event thread cannot assign a
        // local; the finally block also reads it to learn whether a delivery was saved.
        Object[] salvo = new Object[1];
        try {
            ControleEntregaNotaPropriaFrame tela = abrir(ControleEntregaNotaPropriaFrame.class);
            // The record as the screen builds it, confirmed as its Salvar does.
            naEdt(() -> {
                tela.setCurrentObject(controle);
                tela.confirmAction();
                salvo[0] = tela.getCurrentObject();
            });
            Long id = ((ControleEntregaNotaPropria) salvo[0]).getIdentificador();
            // The failure message is the screen's collected messages, so a failed save reports
            // why.
            assertNotNull(TelasTeste.MENSAGENS.toString(), id);
            CoreBdUtil.getInstance().executeWork(s -> {
                // The record is read back in a new session, so the checks see what was stored
                // rather than the test's own objects.
                ControleEntregaNotaPropria c = s.get(ControleEntregaNotaPropria.class, id);
                assertEquals(1, c.getItemControleEntregaNotaPropria().size());
                assertEquals(4.0, c.getItemControleEntregaNotaPropria().get(0).getQuantidadeEntregue(), 0.001);
                assertEquals(saida, s.get(Pedido.class, pedido.getIdentificador()).getSituacaoPedido());
                return null;
            });
        } finally {
            StaticObjects.getOpcoesFaturamento().setSituacaoPedidosSai(anterior);
            CoreBdUtil.getInstance().executeWork(s -> {
                // The delivery is deleted first since it points at the note and its item; if the
                // save failed, the slot is null or has no id, and nothing is deleted for it.
                if (salvo[0] != null && ((ControleEntregaNotaPropria) salvo[0]).getIdentificador() != null) {
                    s.delete(s.get(ControleEntregaNotaPropria.class, ((ControleEntregaNotaPropria) salvo[0]).getIdentificador()));
                    s.flush();
                }
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, nota.getIdentificador());
                s.delete(n);
                s.flush();
                // The shipment goes before the order it points at, and the situation goes last
                // because the order now holds it as its situation.
                s.delete(s.get(Expedicao.class, expedicao.getIdentificador()));
                s.delete(s.get(Pedido.class, pedido.getIdentificador()));
                s.flush();
                s.delete(s.get(SituacaoPedidos.class, saida.getIdentificador()));
                return null;
            });
        }
    }
}
