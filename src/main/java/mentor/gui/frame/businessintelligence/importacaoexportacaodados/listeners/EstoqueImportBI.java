/*
 * Builds one stock-balance setup (ImplantacaoSaldos) from rows that already arrive as
 * ItemImplantaSaldo objects. The user's date, observation and lot mode are read first; then
 * normalizarDados links each item and grade line to the header, a color grade and a lot. Next
 * validaImplantacaoSaldos checks the result, and salvarDados saves and flushes it. Lots found
 * along the way are cached in lotesFabricacao, keyed by product and lot code.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.tools.CoreTextValidation;
import mentorcore.tools.DateUtil;

public class EstoqueImportBI extends ImportacaoBIListener {

    private final String KEY_DATA_ENT_SAI = "dataEntradaSaida";
    private final String KEY_OBSERVACAO = "observacao";
    private final String KEY_IMPORTAR_LOTE = "importar.lote";
    /**
     * The cache belongs to the listener instance and is never cleared, so lots found in one import
     * are reused in later imports by the same instance.
     */
    private List<LoteFabricacao> lotesFabricacao = new LinkedList<>();

    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {

        List l = new LinkedList<>();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Data Entrada/Saida");
        p.setObrigatorio(true);
        p.setType(Date.class);
        p.setKey(KEY_DATA_ENT_SAI);
        p.setValor(DateUtil.dateToStr(new Date()));
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Observacao");
        p.setObrigatorio(true);
        p.setType(String.class);
        p.setKey(KEY_OBSERVACAO);
        p.setValor("Importação saldos");
        l.add(p);

        // The lot mode is stored as the text "0" or "1" and is parsed into a Short in onSave; any
        // other text makes the import fail there.
        p = new ParametroImportacao();
        p.setDescricao("Importar lote(0- Não / lote unico, 1- Pesquisar/cadastrar conforme planilha)");
        p.setObrigatorio(true);
        p.setType(Boolean.class);
        p.setKey(KEY_IMPORTAR_LOTE);
        p.setValor("0");
        l.add(p);

        return l;
    }

    @Override
    public String toString() {
        return "Importação Saldo estoque / implantação";
    }

    /**
     * Only the first element's type is checked; an empty or null list skips the check.
     */
    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        //Check the type of the first entity:
        if ((entity != null) && (entity.size() > 0)) {
            Object o = entity.get(0);
            if (!(o instanceof ItemImplantaSaldo)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }

        // Every failure in this block, including parse errors of the parameters, is rethrown as
        // one ExceptionImportacaoBI with the original message attached.
        try {
            //Pegar os dados do primeiro parâmetro:
            ParametroImportacao dataEntsaiParam = getParametroImportacao(parametros, KEY_DATA_ENT_SAI);
            Date data = DateUtil.strToDate((String) dataEntsaiParam.getValor());

            //Pegar os dados do segundo parâmetro:
            ParametroImportacao observacaoParam = getParametroImportacao(parametros, KEY_OBSERVACAO);
            String observacao = (String) observacaoParam.getValor();
            //Pegar a opção de importação do lote:
            ParametroImportacao infLoteParam = getParametroImportacao(parametros, KEY_IMPORTAR_LOTE);
            Short infLote = new Short((String) infLoteParam.getValor());

            //Instanciar novo Implantação Saldo para trabalhar sobre ele:
            ImplantacaoSaldos f = new ImplantacaoSaldos();
            f.setDataCadastro(new Date());
            f.setDataEntradaSaida(data);
            f.setEmpresa(empresa);
            f.setObservacao(observacao);

            // Normalizar, validar e salvar implantação saldo:
            normalizarDados(entity, f, infLote);
            validaImplantacaoSaldos(f);
            salvarDados(f);

        } catch (Exception ex) {
            // Lidar com a exceção:
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao clientees:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * A missing date throws at once. Other problems are collected into one message and thrown
     * together as ExceptionValidationImportacaoBI, so the user sees every bad item at once.
     */
    private boolean validaImplantacaoSaldos(ImplantacaoSaldos vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {

        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        boolean retValue = CoreTextValidation.validateRequired(vo.getDataEntradaSaida());
        if (!retValue) {
            sb.append("Data de entrada e saída é obrigatório.");
            sb.append("\n");
            flag = true;
            // error da entrada:
            throw new ExceptionImportacaoBI(sb.toString());
        }
        retValue = CoreTextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            sb.append("Empresa é obrigatório ");
            flag = true;
        }
        for (ItemImplantaSaldo i : vo.getItemImplantaSaldo()) {
            retValue = CoreTextValidation.validateRequired(i.getProduto());
            if (!retValue) {
                sb.append("Produto é obrigatório ");
                sb.append("\n");
                flag = true;
            }
            retValue = CoreTextValidation.validateRequired(i.getCentroEstoque());
            if (!retValue) {
                sb.append("Centro Estoque é obrigatório ");
                sb.append("\n");
                flag = true;
            }
            retValue = CoreTextValidation.validateRequired(i.getQuantidadeTotal());
            if (!retValue) {
                sb.append("Quantidade é obrigatório ");
                sb.append("\n");
                flag = true;
            }
            // A quantity of zero or less gets the same message as a missing quantity.
            retValue = i.getQuantidadeTotal() > 0;
            if (!retValue) {
                sb.append("Quantidade é obrigatório ");
                sb.append("\n");
                flag = true;
            }
            for (GradeItemImpSaldo gr : i.getGradeItem()) {
                retValue = gr.getGradeCor() != null;
                if (!retValue) {
                    sb.append("Grade Cor é obrigatório produto " + i.getProduto());
                    sb.append("\n");
                    flag = true;
                }
            }
        }
        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }

        return true;
    }

    /**
     * Flushing writes the pending changes to the database now, so database failures come up inside
     * onSave's try block and are wrapped there.
     */
    private void salvarDados(ImplantacaoSaldos vo) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        CoreDAOFactory.getInstance().getDAOCliente().saveOrUpdate(vo);
        CoreBdUtil.getInstance().getSession().flush();
    }

    /**
     * Items without a product are skipped entirely: they are neither linked nor added to f, and no
     * error is reported for them.
     */
    private void normalizarDados(List<Object> entity, ImplantacaoSaldos f, Short pesqLote) throws ExceptionImportacaoBI, ExceptionService, GradeCorNotFoundException {
        for (Object o : entity) {
            ItemImplantaSaldo i = (ItemImplantaSaldo) o;
            i.setImplantacaoSaldos(f);
            if (i.getProduto() != null) {
                i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
                for (GradeItemImpSaldo g : i.getGradeItem()) {
                    g.setDataMovimentacao(f.getDataEntradaSaida());
                    // Every grade line gets the product's first color grade, whatever the row
                    // held.
                    g.setGradeCor(findGradeCorProduto(i.getProduto()));
                    g.setItemImplantaSaldo(i);
                    // Each grade line takes the item's total quantity.
                    g.setQuantidade(i.getQuantidadeTotal());
                    // It divides the saved value expecting it's a Total value, not an Unitary one:
                    g.setValorUnitario(g.getValorUnitario() / g.getQuantidade());
                    // This must run after setItemImplantaSaldo, because findLoteFabricacao reads
                    // the product through g.getItemImplantaSaldo().
                    g.setLoteFabricacao(findLoteFabricacao(g, pesqLote));
                }
                f.getItemImplantaSaldo().add(i);
            }
        }
    }

    private GradeCor findGradeCorProduto(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        return GradeCorUtilities.findFirstGradeCor(produto);
    }

    /**
     * First it checks the cache, using the product and the lot code from the sheet. In mode 1 it
     * then searches for the lot by code, and in any other mode it uses the product's single lot.
     * Only found lots are cached, so a lookup that returns null is repeated for the next line.
     */
    private LoteFabricacao findLoteFabricacao(GradeItemImpSaldo g, Short pesqLote) throws ExceptionService {
        LoteFabricacao cached = getLoteFabricacao(g.getItemImplantaSaldo().getProduto(), g.getLoteFabricacao().getLoteFabricacao());
        if (cached != null) {
            return cached;
        }
        if (pesqLote == 1) {
            cached = LoteFabricacaoUtilities.findLoteFabricacao(g.getLoteFabricacao().getLoteFabricacao(), g.getItemImplantaSaldo().getProduto());
        } else {
            cached = LoteFabricacaoUtilities.findLoteUnico(g.getItemImplantaSaldo().getProduto());
        }
        if (cached != null) {
            lotesFabricacao.add(cached);
        }
        return cached;
    }

    /**
     * This is a linear search. Objects.equals lets a null lot code match a cached lot whose code
     * is also null.
     */
    private LoteFabricacao getLoteFabricacao(Produto produto, String loteFabricacao) {
        for (LoteFabricacao lt : lotesFabricacao) {
            if (lt.getProduto().equals(produto) && Objects.equals(lt.getLoteFabricacao(), loteFabricacao)) {
                return lt;
            }
        }
        return null;
    }

}
