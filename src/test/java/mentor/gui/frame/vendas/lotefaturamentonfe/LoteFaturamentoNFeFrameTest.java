package mentor.gui.frame.vendas.lotefaturamentonfe;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The batch of own invoices, on its screen opened from the menu.
 */
public class LoteFaturamentoNFeFrameTest {

    /**
     * A batch already sent saved by the screen, where the accounting company posts its own
     * invoices as they are billed (lancNotaPropria 0): each invoice of the batch is saved with its
     * accounting batch, its accounted item's book value from the item's debit to its credit
     * account.
     */
    @Test
    public void loteSalvoContabilizaAsNotas() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Short[] antes = new Short[1];
        PlanoConta clientes = conta("LFNA", criados);
        PlanoConta receita = conta("LFNB", criados);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("MODELO CONTABILIZADO " + System.nanoTime());
        modelo.setOpcaoContabilizacao((short) 1);
        Produto produto = new Produto();
        produto.setNome("PRODUTO DO LOTE");
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setValorTotal(500.0);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setModeloFiscal(modelo);
        item.setProduto(produto);
        item.setPlanoContaDeb(clientes);
        item.setPlanoContaCred(receita);
        item.setItemNotaLivroFiscal(livro);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setNumeroNota(70123);
        nota.setSerie("1");
        nota.setDataEmissaoNota(DateUtil.strToDate("12/11/2031", "dd/MM/yyyy"));
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        item.setNotaFiscalPropria(nota);
        EmpresaContabilidade contabil = CoreBdUtil.getInstance().executeWork(s -> {
            EmpresaContabilidade c = TelasTeste.contador(s);
            if (c != null) {
                criados.addAll(Arrays.asList(c, c.getPessoa(), c.getPessoa().getComplemento()));
            } else {
                c = (EmpresaContabilidade) s.createQuery("from EmpresaContabilidade e where e.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().get(0);
            }
            antes[0] = c.getLancNotaPropria();
            c.setLancNotaPropria((short) 0);
            s.save(modelo);
            s.save(produto);
            s.save(livro);
            s.save(nota);
            return c;
        });
        criados.addAll(0, Arrays.asList(livro, produto, modelo));
        StaticObjects.clear();
        LoteFaturamentoNFe lote = new LoteFaturamentoNFe();
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 1);
        lote.setNotasFiscais(new ArrayList<>(Arrays.asList(nota)));
        nota.setLoteFaturamentoNFe(lote);
        try {
            LoteFaturamentoNFeFrame tela = TelasTeste.abrir(LoteFaturamentoNFeFrame.class);
            TelasTeste.naEdt(() -> {
                tela.setCurrentObject(lote);
                tela.confirmAction();
            });
            Object[] l = (Object[]) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.planoContaDeb, l.planoContaCred, l.valor"
                    + " from NotaFiscalPropria n join n.loteContabil lo join lo.lancamentos l where n.identificador = :id").setLong("id", nota.getIdentificador()).uniqueResult());
            assertEquals(Arrays.asList(clientes, receita, 500.0), Arrays.asList(l));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                NotaFiscalPropria n = s.get(NotaFiscalPropria.class, nota.getIdentificador());
                LoteFaturamentoNFe lf = n.getLoteFaturamentoNFe();
                s.delete(n);
                if (lf != null) {
                    s.flush();
                    s.delete(s.get(LoteFaturamentoNFe.class, lf.getIdentificador()));
                }
                s.flush();
                EmpresaContabilidade c = s.get(EmpresaContabilidade.class, contabil.getIdentificador());
                c.setLancNotaPropria(antes[0]);
                s.flush();
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    private static PlanoConta conta(String codigo, List<Object> criados) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo + System.nanoTime() % 100000);
        c.setMarca(1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(c));
        criados.add(c);
        return c;
    }
}
