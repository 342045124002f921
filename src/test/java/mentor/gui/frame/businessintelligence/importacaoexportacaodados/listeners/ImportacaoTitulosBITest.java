/*
 * Sends two title rows to the titles import listener, one payable and one receivable, and checks
 * the managerial entry of each. A tag built from the clock goes in the observation of both rows.
 * The check query and the cleanup find exactly these titles by that tag. The cleanup deletes the
 * titles, their entries and the document type created, even when an assertion fails.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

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
 * The BI import of titles: a row of a title to pay and one to receive, of the company's own CNPJ,
 * saved each with a managerial entry of its value, a debit for the one to pay and a credit for the
 * one to receive.
 */
public class ImportacaoTitulosBITest {

    @Test
    public void oLancamentoGerencialSegueOPagarOuReceber() throws Exception {
        TelasTeste.entrar();
        // The clock makes the tag unique, so titles from earlier runs are not counted.
        String marca = "IMPORTACAO " + System.nanoTime();
        TipoDoc tipo = new TipoDoc();
        tipo.setNome("BOLETO");
        // The document type is saved and the portfolio is read in the same session. The portfolio
        // is the first one whose description is 'CARTEIRA'.
        CarteiraCobranca carteira = CoreBdUtil.getInstance().executeWork(s -> {
            s.save(tipo);
            return (CarteiraCobranca) s.createQuery("from CarteiraCobranca c where c.descricao = 'CARTEIRA'").setMaxResults(1).uniqueResult();
        });
        List<Object> linhas = new ArrayList<>();
        // pagRec 0 is the payable title and 1 the receivable one.
        for (double pagRec : new double[]{0, 1}) {
            Map linha = new HashMap();
            linha.put("PAG_REC", pagRec);
            linha.put("PROV_REAL", 1.0);
            linha.put("DATA_CADASTRO", "05/03/2024");
            linha.put("DATA_EMISSAO", "05/03/2024");
            linha.put("DATA_COMPETENCIA", "05/03/2024");
            linha.put("DATA_VENCIMENTO", "05/04/2024");
            // The value is offset by pagRec, 250 and 251, so each entry's value shows which title
            // it came from.
            linha.put("VALOR", 250.0 + pagRec);
            linha.put("NUMERO_PARC_TITULO", 1.0);
            linha.put("NUMERO_PARCELAS", 1.0);
            // Ids go in as doubles, as a spreadsheet would hold them.
            linha.put("ID_TIPO_DOC_FINANCEIRO", tipo.getIdentificador().doubleValue());
            linha.put("ID_CARTEIRA_COBRANCA", carteira.getIdentificador().doubleValue());
            linha.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().doubleValue());
            linha.put("CPF_CNPJ", "11222333000181");
            linha.put("CODIGO_PLANO_CONTA", "1010100001");
            linha.put("OBSERVACAO", marca);
            linhas.add(linha);
        }
        ImportacaoBIListener listener = new ImportacaoTitulosBI();
        try {
            listener.onSave(linhas, listener.getParametrosImportacao(), StaticObjects.getLogedEmpresa());
            // One row per title and entry, ordered by pagRec, so the payable title comes first.
            List<Object[]> lidos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select t.pagRec, l.debCred, l.valor from Titulo t"
                    + " join t.lancCtbGerencial l where t.observacao = :m order by t.pagRec").setParameter("m", marca).list());
            assertEquals(2, lidos.size());
            // For each title the test expects debCred to equal pagRec: a debit of 250 for the
            // payable title and a credit of 251 for the receivable one.
            assertEquals(Arrays.asList((short) 0, (short) 0, 250.0), Arrays.asList(lidos.get(0)));
            assertEquals(Arrays.asList((short) 1, (short) 1, 251.0), Arrays.asList(lidos.get(1)));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from Titulo t where t.observacao = :m").setParameter("m", marca).list()) {
                    Titulo t = (Titulo) o;
                    // The entries are copied before the title is deleted, so they can still be
                    // deleted after it.
                    List<LancamentoCtbGerencial> lancs = new ArrayList<>(t.getLancCtbGerencial());
                    s.delete(t);
                    lancs.forEach(s::delete);
                }
                s.delete(s.merge(tipo));
                return null;
            });
        }
    }
}
