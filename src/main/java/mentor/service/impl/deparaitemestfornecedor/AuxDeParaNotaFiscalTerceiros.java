/*
 * Reads an XML document whose root holds NFe/infNFe elements and builds one DeParaFornecedorItem
 * per det element, mapping each supplier product code to a local Produto where one is found. The
 * issuer in emit is resolved to a UnidadeFatFornecedor, which is then used to fetch or create the
 * supplier's DeParaFornecedor header shared by all items. Each item is matched first by supplier
 * code, then by barcode, and optionally by a Produto with the same code. Items with no match are
 * still returned, carrying only code, description and header.
 */
package mentor.service.impl.deparaitemestfornecedor;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorservice.service.interfaces.ServiceDeParaFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

class AuxDeParaNotaFiscalTerceiros {

    private static Logger logger = Logger.getLogger(AuxDeParaNotaFiscalTerceiros.class);

    /**
     * Every getChild and getChildren call passes this namespace, so elements outside it are not
     * found.
     */
    private Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;


    /**
     * Returns a List of DeParaFornecedorItem, typed as Object, in the order of the det elements;
     * both Short flags act only when equal to 1, and null counts as off.
     */
    public Object getDeParaItens(String xml, Short sincCodigo, Short formatarCodigoBarras) throws ExceptionService {
        try {
            SAXBuilder build = new SAXBuilder();
            Document d = null;

            // A parse failure surfaces as ExceptionJDom and is rethrown at the end as
            // ExceptionService with a corrupted-file message.
            d = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1);

            // getChild yields null for a missing element, so a document without NFe or infNFe in
            // namespace n fails here with a NullPointerException rather than ExceptionService.
            Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
            UnidadeFatFornecedor unidadeFaturamento = getUnidadeFatForn(inf);

            List<DeParaFornecedorItem> produtosExportados = new ArrayList<>();

            List lista = inf.getChildren("det", n);
            // The header is fetched, or created and saved, once before the loop and is shared by
            // every item built below.
            DeParaFornecedor deParaFornecedor = findDeParaFornecedor(unidadeFaturamento);
            for (Object obj : lista) {
                Element det = (Element) obj;
                String codigo = det.getChild("prod", n).getChild("cProd", n).getText();
                // The null check comes first because comparing a null Short with 1 would throw on
                // unboxing; the product code is what gets reformatted, while the barcode below is
                // read as is.
                if (formatarCodigoBarras != null && formatarCodigoBarras == 1) {
                    codigo = ToolString.removerZerosAEsquerda(codigo);
                }
                String codigoBarras = det.getChild("prod", n).getChild("cEAN", n).getText();
                DeParaFornecedorItem deParaItem = findDePara(unidadeFaturamento, codigo, codigoBarras, deParaFornecedor);
                String descricao = det.getChild("prod", n).getChild("xProd", n).getText();

                // When sincCodigo is 1 and no mapping was found, a Produto with the same code is
                // used; not-found and not-active products are only logged, leaving deParaItem null
                // for the fallback below.
                if (deParaItem == null && sincCodigo != null && sincCodigo == 1) {
                    try {
                        Produto p = ProdutoUtilities.findProduto(codigo);
                        // forces loading of the product's unit list
                        int size = p.getItemUnidadeMedida().size();
                        deParaItem = new DeParaFornecedorItem();
                        deParaItem.setDeParaFornecedor(deParaFornecedor);
                        deParaItem.setCodigo(codigo);
                        deParaItem.setDescricaoXML(descricao);
                        deParaItem.setProdutoEntrada(p);
                    } catch (ProdutoNotFoundException ex) {
                        logger.error(ex.getClass(), ex);
                    } catch (ProdutoNotActiveException ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }

                // Unmatched lines are still returned so they can be mapped by hand, with code,
                // description and header but no product.
                if (deParaItem == null) {
                    deParaItem = new DeParaFornecedorItem();
                    deParaItem.setDeParaFornecedor(deParaFornecedor);

                    deParaItem.setCodigo(codigo);
                    deParaItem.setDescricaoXML(descricao);
                }

                // The description is reapplied to every item because items from the code or
                // barcode lookups may arrive without the XML text.
                deParaItem.setDescricaoXML(descricao);
                // An inactive NaturezaOperacao also clears ModeloFiscal: with getAtivo() of 0 on
                // the NaturezaOperacao both become null, while an active one with a ModeloFiscal
                // whose getAtivo() is 0 loses only the ModeloFiscal below.
                if (deParaItem.getNaturezaOperacao() != null && deParaItem.getNaturezaOperacao().getAtivo() != 1) {
                    deParaItem.setNaturezaOperacao(null);
                    deParaItem.setModeloFiscal(null);
                }

                if (deParaItem.getModeloFiscal() != null && deParaItem.getModeloFiscal().getAtivo() != 1) {
                    deParaItem.setModeloFiscal(null);
                }

                deParaItem.setElement(det);
                produtosExportados.add(deParaItem);
            }


            return produtosExportados;
        } catch (ExceptionJDom ex) {
            throw new ExceptionService("Erro ao ler o arquivo XML. O arquivo pode estar corrompido.", ex);
        }
    }

    /**
     * Uses CNPJ when present, otherwise CPF, plus IE, and asks the fornecedor service's
     * getUnidadeFaturamento through a fresh request context; a CPF is sent under the "cnpj" key
     * too. emit and IE must exist, as must CPF when CNPJ is absent, or getText is called on null.
     */
    private UnidadeFatFornecedor getUnidadeFatForn(Element inf) throws ExceptionService {
        String cnpjCpf = "";
        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }
        String inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnpj", cnpjCpf);
        r.setAttribute("inscricaoEstadual", inscEst);
        UnidadeFatFornecedor unidadeFaturamento = (UnidadeFatFornecedor) ServiceFactory.getFornecedorService().execute(r, "getUnidadeFaturamento");
        return unidadeFaturamento;
    }

    /**
     * If no header exists, a new one with the supplier and the current date is saved right away,
     * so it stays stored even if a later det element throws.
     */
    private DeParaFornecedor findDeParaFornecedor(UnidadeFatFornecedor unidadeFaturamento) throws ExceptionService {
        ServiceDeParaFornecedor serviceDeParaFornecedor = ConfApplicationContext.getBean(ServiceDeParaFornecedor.class);
        DeParaFornecedor dePara = serviceDeParaFornecedor.findDeParaFornecedor(unidadeFaturamento);
        if (dePara == null) {
            DeParaFornecedor d = new DeParaFornecedor();
            d.setFornecedor(unidadeFaturamento.getFornecedor());
            d.setDataCadastro(new Date());
            dePara = (DeParaFornecedor) Service.simpleSave(DAOFactory.getInstance().getDAODeParaFornecedor(), d);
        }
        return dePara;
    }

    /**
     * The code lookup is scoped to the billing unit, while the barcode fallback searches products
     * by barcode alone.
     */
    private DeParaFornecedorItem findDePara(UnidadeFatFornecedor unidadeFaturamento, String codigo, String codigoBarras, DeParaFornecedor deParaFornecedor) throws ExceptionService {
        ServiceDeParaFornecedor serviceDeParaFornecedor = ConfApplicationContext.getBean(ServiceDeParaFornecedor.class);
        DeParaFornecedorItem deParaItem = serviceDeParaFornecedor.findDeParaFornecedorItemPorCodigo(unidadeFaturamento, codigo);
        if (deParaItem != null) {
            return deParaItem;
        } else {
            return gerarDeParaPorCodigoBarras(codigoBarras, codigo, deParaFornecedor);
        }
    }

    private DeParaFornecedorItem gerarDeParaPorCodigoBarras(String codigoBarras, String codigo, DeParaFornecedor deParaForn) throws ExceptionService {
        DeParaFornecedorItem deParaItem = null;
        // Null or empty barcodes and the literal "SEM GTIN" in any letter case skip the query and
        // yield null.
        if (codigoBarras != null && !codigoBarras.isEmpty() && !codigoBarras.equalsIgnoreCase("SEM GTIN")) {
            Produto p = (Produto) DAOFactory.getInstance().getProdutoDAO().findProdutoPorCodigoBarras(codigoBarras);
            if (p != null) {
                // The item gets no description here; getDeParaItens sets it after the lookup
                // returns.
                deParaItem = new DeParaFornecedorItem();
                deParaItem.setCodigo(codigo);
                deParaItem.setDeParaFornecedor(deParaForn);
                deParaItem.setProdutoEntrada(p);
            }
        }
        return deParaItem;
    }
}
