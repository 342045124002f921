/*
 * Imports billing units (UnidadeFatCliente) for existing clients from BI import rows. onSave
 * resets the client cache and the message buffer, then calls createClienteMigrados to turn each
 * row into a new unit. Each row is a TreeMap keyed by column name. The collected units are saved
 * only when no message was written; otherwise the messages are shown in a dialog. Clients are
 * looked up by CNPJ/CPF through the client service and cities by IBGE code, each cached in a
 * HashMap across rows. The shared StringBuilder gathers problems from both row processing and
 * address building.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.interfaces.ServiceCidade;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.cliente.ServiceCliente;
import mentorcore.tools.ClearUtil;

import org.apache.log4j.Logger;

public class UnidadeFatClienteImportBI extends ImportacaoBIListener{

    private Logger logger = org.apache.log4j.Logger.getLogger(this.getClass());
    /**
     * Cache of Cliente keyed by the padded CNPJ/CPF string, so repeated rows for one client hit
     * the service once; onSave replaces it on each import.
     */
    private HashMap clienteHash = new HashMap();
    
    /**
     * Cache of Cidade keyed by the raw COD_IBGE value; onSave does not replace it, so entries
     * remain for later imports run through the same listener instance.
     */
    private HashMap cidadeHash = new HashMap();
    /**
     * User-facing problem messages; any text here blocks the save in onSave and is shown to the
     * user instead.
     */
    private StringBuilder sb = new StringBuilder();

    @Override
    public void beforeSave(List<Object> data, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> data, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        clienteHash = new HashMap();
        sb = new StringBuilder();
        try {
            // Units come back already attached to their clients, but nothing is persisted until
            // the check below.
            List<UnidadeFatCliente> mits = (List<UnidadeFatCliente>) createClienteMigrados(data);
            // One bad row (no document, unknown client, no address) leaves text in sb and cancels
            // saving for the whole batch.
            if (mits != null && !mits.isEmpty() && sb.toString().length() <= 0) {
                mits = (List<UnidadeFatCliente>) Service.saveOrUpdateCollection(mits);
            }
            if (sb.toString().length() > 0) {
                DialogsHelper.showBigInfo(sb.toString());
            }
        } catch (ExceptionService ex) {
            // ExceptionImportacaoBI from the client lookup is not caught here and propagates to
            // the caller.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Impotar Colaboradores: " + ex.getMessage());
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // This import takes no parameters.
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Importação Unidades Faturamento Cliente";
    }

    /**
     * Each element of mds must be a TreeMap of column name to String, or the cast fails. Rows
     * whose unit already exists, or whose address cannot be built, add nothing to the returned
     * list.
     */
    public List<UnidadeFatCliente> createClienteMigrados(List mds) throws ExceptionImportacaoBI, ExceptionService, ParseException {
        List<UnidadeFatCliente> dadosImportados = new ArrayList<>();
        
        for (Object mb : mds) {
            TreeMap dados = (TreeMap) mb;
            String cpf = (String) dados.get("CNPJ_CLIENTE");
            // A row without CNPJ_CLIENTE is skipped after a message is recorded.
            if (cpf == null) {
                sb.append("Existe dados de Colaboradores sem CPF");
                continue;
            } else {
                cpf = ToolString.refina(cpf);
                // Values shorter than 11 characters are zero-padded to 11 by completaZeros; an
                // 11-character CPF or 14-character CNPJ is left as is.
                if (cpf.length() < 11) {
                    cpf = ToolString.completaZeros(cpf, 11, true);
                }
                Cliente c = (Cliente) clienteHash.get(cpf);//cache dos clientes ja buscados por CNPJ/CPF
                if (c == null) {
                    c = this.verificarCadastroCliente(cpf);
                }
                if (c != null) {                
                    clienteHash.put(cpf, c);          
                    String inscEst = (String) dados.get("INSC_ESTADUAL_CLIENTE");  
                    UnidadeFatCliente u = null;
                    Boolean achou = false;
                    // Matches an existing unit by equal state registration; a null
                    // INSC_ESTADUAL_CLIENTE never matches because equals(null) is false, so such
                    // rows always create a new unit.
                    for (UnidadeFatCliente n : c.getUnidadeFatClientes()){
                        if(n.getInscricaoEstadual() != null && n.getInscricaoEstadual().equals(inscEst)){
                            achou = true;
                            u = n;
                            break;
                        }                        
                    }
                    // When a unit with this registration already exists, the row is ignored:
                    // nothing is updated and nothing is added to the result.
                    if(!achou){                 
                        u = new UnidadeFatCliente();
                        u.setAtivo((short) 1);
                        u.setInscricaoEstadual(inscEst);
                        u.setDescricao(c.getPessoa().getNome());
                        u.setCliente(c);
                        // On failure findEndereco returns null and records a message, so the unit
                        // is dropped and the batch will not be saved.
                        Endereco e = (Endereco) this.findEndereco(dados);
                        if(e!=null){
                            u.setEndereco(e);
                            if(!achou){
                                // Adding the unit to the cached client's list means a later row
                                // with the same client and registration finds it in the loop above
                                // instead of creating a duplicate.
                                c.getUnidadeFatClientes().add(u);
                            }
                            dadosImportados.add(u);
                        }
                    }
                }else{
                   // Rows for unknown clients are skipped; the message lists the padded document.
                   sb.append("Nenhum cliente encontrado com o CNPJ: ");
                   sb.append(cpf);
                   sb.append("\n");
                }                    
            }            
        }
        return dadosImportados;
    }

    private Cliente verificarCadastroCliente(String cpf) throws ExceptionImportacaoBI, ExceptionService {
        // Returns the service result unchanged, null when no client matches.
        Cliente p = this.findClientePorCnpj(cpf);
        if(p!=null){
            return p;
        }        
        return null;
    }

    /**
     * Builds a new Endereco from the row's address columns. It succeeds only when COD_IBGE
     * resolves to a Cidade, taken from cidadeHash or from the ServiceCidade bean.
     */
    private Object findEndereco(TreeMap dados) throws ExceptionService {
        Endereco e = new Endereco();
        String cep= (String) dados.get("CEP");
        String bairro= (String) dados.get("BAIRRO");
        String numero= (String) dados.get("NUMERO");        
        String complemento= (String) dados.get("COMPLEMENTO");
        String logradouro= (String) dados.get("LOGRADOURO");
        String referencia= (String) dados.get("REFERENCIA");
        String codIBGE= (String) dados.get("COD_IBGE");                
        
        cep = ClearUtil.refina(cep);        
        // The CEP is zero-padded to 8 characters before being stored or reported.
        cep = ToolString.completaZeros(cep, 8, false);
        // A missing or empty COD_IBGE goes straight to the failure message below.
        if(codIBGE!=null && !codIBGE.isEmpty()){
            Cidade c = (Cidade) cidadeHash.get(codIBGE);
            if(c==null){
                ServiceCidade serviceCidade = (ServiceCidade) ConfApplicationContext.getBean(ServiceCidade.class);      
                c = serviceCidade.getByCodigoIBGECompleto(codIBGE);                      
            }
            if(c!=null){
                cidadeHash.put(codIBGE, c);
                e.setCep(cep);
                e.setBairro(bairro);
                e.setLogradouro(logradouro);
                e.setComplemento(complemento);
                e.setCidade(c);
                e.setNumero(numero);
                e.setReferencia(referencia);
                return e;            
            }
        }
        
        // Reached when the IBGE code is missing or matches no city; the message reports the CEP,
        // not the code.
        sb.append("Endereco não encontrado para o cep: ");
        sb.append(cep);
        sb.append("\n");
        return null;
    }

    private Cliente findClientePorCnpj(String cpf) throws ExceptionImportacaoBI {
        try {
            // The document is passed to the client service as the request attribute "cnpjCpf".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("cnpjCpf", cpf);
            Cliente cliente = (Cliente) CoreServiceFactory.getServiceCliente().execute(r, ServiceCliente.FIND_CLIENTE_POR_CPF_CNPJ);
            return cliente;
        } catch (ExceptionService ex) {
            // Service failures become ExceptionImportacaoBI, keeping only the message text.
            throw new ExceptionImportacaoBI(ex.getMessage());
        }
    }    
}
