/*
 * Sends one row to the asset consumption import listener and checks the consumption it saved. The
 * test first saves, in one session, the asset with a previous consumption, a cost center, a
 * product with its grade and lot, and a supplier with its billing unit. It then calls `onSave`
 * with a map keyed by column name and reads the result back by asset and origin document. The
 * `finally` block deletes everything recorded in `criados`, newest first, even when an assertion
 * fails.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The BI import of the assets' consumptions: a row of an outside service finds the asset by its
 * plate, the product by its id and its lot by number, and the consumption saved takes the asset's
 * highest odometer as the previous one.
 */
public class ConsumoAtivosImportBITest {

    @Test
    public void importaOConsumoDoAtivoDaPlaca() throws Exception {
        TelasTeste.entrar();
        // Up to eight digits from the clock. They make the plate, center code and CNPJ unique to
        // the run.
        String sufixo = String.valueOf(System.nanoTime() % 100000000L);
        List<Object> criados = new ArrayList<>();
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            Equipamento caminhao = new Equipamento();
            caminhao.setNome("Caminhão " + sufixo);
            caminhao.setPlaca("IMP" + sufixo);
            // An earlier consumption of the same asset at 900. The test expects it to become the
            // previous odometer of the new consumption.
            ConsumoAtivo anterior = new ConsumoAtivo();
            anterior.setEquipamento(caminhao);
            anterior.setHodometro(900.0);
            CentroCusto cc = new CentroCusto();
            cc.setNome("Frota");
            cc.setCodigo("FR" + sufixo);
            Produto oleo = new Produto();
            oleo.setNome("Troca de óleo");
            oleo.setLoteUnico((short) 0);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(oleo);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            grade.setAtivo((short) 1);
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(oleo);
            lote.setLoteFabricacao("L7");
            lote.setUnico((short) 0);
            Complemento complemento = new Complemento();
            complemento.setCnpj("9" + sufixo);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Oficina");
            pessoa.setComplemento(complemento);
            Fornecedor fornecedor = new Fornecedor();
            fornecedor.setPessoa(pessoa);
            UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
            unidade.setFornecedor(fornecedor);
            // The save order follows the references, e.g. the grade after its product grade. Each
            // object is put at the front of `criados`, so cleanup deletes in reverse order.
            for (Object o : Arrays.asList(caminhao, anterior, cc, oleo, pg, grade, lote, complemento, pessoa, fornecedor, unidade)) {
                s.save(o);
                criados.add(0, o);
            }
            return new Object[]{caminhao, oleo, lote, unidade, cc};
        });
        // Numeric columns are doubles, as read from a spreadsheet.
        Map linha = new HashMap();
        linha.put("DATA_CONSUMO", "05/03/2024");
        linha.put("DATA_MOVIMENTACAO", "05/03/2024");
        // The plate here has a space that the saved plate lacks. The test expects the lookup to
        // find the asset anyway.
        linha.put("PLACA_COD_ATIVO", "IMP " + sufixo);
        linha.put("HODOMETRO", 1250.0);
        linha.put("DOC_ORIGEM", 77.0);
        linha.put("INTERNO_EXTERNO", 1.0);
        linha.put("VALOR_UNITARIO", 180.0);
        linha.put("VALOR_DESCONTO", 20.0);
        linha.put("COD_CENTRO_CUSTO", "FR" + sufixo);
        // The product code sent is the product's id, as text.
        linha.put("COD_PRODUTO", ((Produto) dados[1]).getIdentificador().toString());
        linha.put("QUANTIDADE", 1.0);
        linha.put("CNPJ_CPF_FORNECEDOR", "9" + sufixo);
        linha.put("LOTE_FABRICACAO", "L7");
        ImportacaoBIListener listener = new ConsumoAtivosImportBI();
        try {
            listener.onSave(new ArrayList<>(Arrays.asList(linha)), listener.getParametrosImportacao(), StaticObjects.getLogedEmpresa());
            CoreBdUtil.getInstance().executeWork(s -> {
                ConsumoAtivo c = (ConsumoAtivo) s.createQuery("from ConsumoAtivo c where c.equipamento = :e and c.nrDocOrigem = 77")
                        .setParameter("e", dados[0]).uniqueResult();
                // Put at the front so it is deleted before the asset it references.
                criados.add(0, c);
                assertEquals(1250.0, c.getHodometro(), 0.001);
                assertEquals(900.0, c.getHodometroAnterior(), 0.001);
                ItemConsumoAtivo item = c.getItemConsumoAtivo().get(0);
                assertEquals(dados[3], item.getUnidadeFatFornecedor());
                assertEquals(dados[4], item.getCentroCusto());
                // 180.00 unit value times 1, minus the 20.00 discount, gives 160.00.
                assertEquals(160.0, item.getValorTotal(), 0.001);
                assertEquals(dados[2], item.getGradeItemConsumoAtivo().get(0).getLoteFabricacao());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    // `merge` attaches each detached object to the cleanup session before deleting
                    // it.
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
