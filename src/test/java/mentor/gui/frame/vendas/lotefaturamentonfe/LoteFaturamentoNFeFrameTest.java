package mentor.gui.frame.vendas.lotefaturamentonfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * "Enviar Lote" on the billing lot screen, for a lot whose notes are not NF-e (model 01): nothing
 * goes to SEFAZ, and the order shipped with each note moves to the billing options' invoiced
 * situation.
 */
public class LoteFaturamentoNFeFrameTest {

    @Test
    public void loteSemNFeMoveOsPedidosParaASituacaoFaturada() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        SituacaoPedidos digitado = new SituacaoPedidos();
        digitado.setDescricao("DIGITADO LOTE");
        SituacaoPedidos faturado = new SituacaoPedidos();
        faturado.setDescricao("FATURADO LOTE");
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setSituacaoPedido(digitado);
        pedido.setDataEmissao(new Date());
        Expedicao expedicao = new Expedicao();
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setPedido(pedido);
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setExpedicao(expedicao);
        nota.setLoteFaturamentoNFe(lote);
        criados.add(digitado);
        criados.add(faturado);
        criados.add(pedido);
        criados.add(expedicao);
        criados.add(lote);
        criados.add(nota);
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        boolean semOpcoes = opcoes == null;
        if (semOpcoes) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
        }
        SituacaoPedidos anterior = opcoes.getSituacaoPedidosFat();
        OpcoesFaturamento o = opcoes;
        ModeloDocFiscal[] modelo = new ModeloDocFiscal[1];
        CoreBdUtil.getInstance().executeWork(s -> {
            // the model is looked up by its code, so there is one only
            modelo[0] = (ModeloDocFiscal) s.createQuery("from ModeloDocFiscal m where m.codigo = '01'").setMaxResults(1).uniqueResult();
            if (modelo[0] == null) {
                modelo[0] = new ModeloDocFiscal();
                modelo[0].setCodigo("01");
                modelo[0].setDescricao("Nota Fiscal modelo 1");
                s.save(modelo[0]);
                criados.add(0, modelo[0]);
            }
            nota.setModeloDocFiscal(modelo[0]);
            for (Object c : criados) {
                s.save(c);
            }
            o.setSituacaoPedidosFat(faturado);
            s.saveOrUpdate(o);
            return null;
        });
        StaticObjects.clear();
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            assertNotNull(TelasTeste.MENSAGENS.toString(), tela);
            LoteFaturamentoNFe salvo = (LoteFaturamentoNFe) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOLoteFaturamentoNFe(), lote.getIdentificador());
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(salvo);
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            TelasTeste.esperar(() -> situacaoDoPedido(pedido).equals(faturado.getIdentificador()));

            assertEquals(TelasTeste.MENSAGENS.toString(), faturado.getIdentificador(), situacaoDoPedido(pedido));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFaturamento op = (OpcoesFaturamento) s.merge(o);
                if (semOpcoes) {
                    s.delete(op);
                } else {
                    op.setSituacaoPedidosFat(anterior);
                }
                s.flush();
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    private static Long situacaoDoPedido(Pedido pedido) {
        try {
            return CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select p.situacaoPedido.identificador from Pedido p where p.identificador = :id")
                    .setParameter("id", pedido.getIdentificador()).uniqueResult());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
