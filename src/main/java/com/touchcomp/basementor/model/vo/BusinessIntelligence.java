/*
 * Maps one row of business_intelligence: a report definition carrying text settings, Short-coded
 * flags, version counters and links to the parts it is built from. Single parts (an HQL query, an
 * SQL query, a BusinessIntelligenceObjetos and a BusinessJavaClassCode) hang off many-to-one links
 * that cascade every operation from this row to them. Child lists (files, extra data, image data,
 * output formats) are inverse sides whose items own the foreign key, while companies, groups and
 * nodes are many-to-many links kept in their own join tables with no cascade. Equality and hashing
 * rest only on the generated id, whereas toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "business_intelligence")
public class BusinessIntelligence implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_business_intelligence")
    private Long identificador;

    /**
     * A Short instead of a boolean, so a row can also hold null; the same holds for carregarAuto,
     * filtrarEmpresa, naoVersionarAuto, tipoBI and tipoImpressora.
     */
    private Short ativo;

    /**
     * CascadeType.ALL on a many-to-one also cascades remove: deleting this report deletes the
     * referenced query row, so a query shared with another report must be unlinked from it first.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_business_int_cons_hql")
    private BusinessIntConsHQL businessIntConsHQL;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_business_int_cons_sql")
    private BusinessIntConsSQL businessIntConsSQL;

    /**
     * Inverse side owned by each file's businessIntelligence field. Unlike formatosGeracao, this
     * list and the other collections start null on a new instance until they are set or loaded.
     */
    @OneToMany(mappedBy = "businessIntelligence", cascade = CascadeType.ALL)
    private List<BusinessIntelligenceFiles> businessIntelligenceFiles;

    /**
     * Cascades like the query links: saving the report saves these objects, and removing the
     * report removes them.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_business_intelligence_objetos")
    private BusinessIntelligenceObjetos businessIntelligenceObjetos;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_business_java_class_code")
    private BusinessJavaClassCode businessJavaClassCode;

    private String caminhoJrxmlLayoutDef;

    private Short carregarAuto;

    private String codigoDocumentacao;

    /**
     * mappedBy must match the back-reference on DadoAdicionalBI exactly, and that field is spelled
     * businessInteligence; renaming either side breaks the mapping when the persistence unit
     * starts.
     */
    @OneToMany(mappedBy = "businessInteligence", cascade = CascadeType.ALL)
    private List<DadoAdicionalBI> dadosAdicionalBI;

    /**
     * Holds BusinessIntelligenceDados rows; each item must have setBusinessIntelligence called
     * with this report, or its foreign key stays empty.
     */
    @OneToMany(mappedBy = "businessIntelligence", cascade = CascadeType.ALL)
    private List<BusinessIntelligenceDados> dadosImagens;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * The single id_empresa column of this row, separate from the empresas list below.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No cascade: the companies must already exist; changing the list only rewrites rows of
     * business_intelligence_empresas at flush, and the Empresa rows themselves are left untouched.
     */
    @ManyToMany
    @JoinTable(name = "business_intelligence_empresas", joinColumns = @JoinColumn(name = "id_business_intelligence"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    private Short filtrarEmpresa;

    // A BI made or imported with no output format of its own starts with none (the screen lists the formats against it).
    @OneToMany(mappedBy = "businessIntelligence", cascade = CascadeType.ALL)
    private List<BusinessIntelligenceFormGer> formatosGeracao = new ArrayList<>();

    /**
     * Same pattern with business_intelligence_grupos: only join rows change when the list changes.
     */
    @ManyToMany
    @JoinTable(name = "business_intelligence_grupos", joinColumns = @JoinColumn(name = "id_business_intelligence"), inverseJoinColumns = @JoinColumn(name = "id_grupo"))
    private List<Grupo> grupos;

    private String motivoInativacao;

    private Short naoVersionarAuto;

    /**
     * Stored in business_intelligence_nodos; as with groups, Nodo rows are neither created nor
     * removed by this mapping.
     */
    @ManyToMany
    @JoinTable(name = "business_intelligence_nodos", joinColumns = @JoinColumn(name = "id_business_intelligence"), inverseJoinColumns = @JoinColumn(name = "id_nodo"))
    private List<Nodo> nodos;

    private String nomeImpressora;

    /**
     * Integer, while numeroVersao and numeroVersaoRep are Long; all three stay null until set, so
     * callers doing arithmetic on them must handle null before unboxing.
     */
    private Integer nrVersaoEstruturaBI;

    private String numeroControle;

    private Long numeroVersao;

    private Long numeroVersaoRep;

    /**
     * The text type keeps long notes clear of the default 255-character limit of an unannotated
     * String.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    private String serialLocalBI;

    private Short tipoBI;

    private Short tipoImpressora;

    private String tituloRelatorio;

    /**
     * A plain many-to-one with no cascade to Usuario, unlike the cascaded part links above.
     */
    @ManyToOne
    @JoinColumn(name = "id_usu_nao_versionar_auto")
    private Usuario usuNaoVersionarAuto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public BusinessIntConsHQL getBusinessIntConsHQL() {
        return businessIntConsHQL;
    }

    public void setBusinessIntConsHQL(BusinessIntConsHQL businessIntConsHQL) {
        this.businessIntConsHQL = businessIntConsHQL;
    }

    public BusinessIntConsSQL getBusinessIntConsSQL() {
        return businessIntConsSQL;
    }

    public void setBusinessIntConsSQL(BusinessIntConsSQL businessIntConsSQL) {
        this.businessIntConsSQL = businessIntConsSQL;
    }

    public List<BusinessIntelligenceFiles> getBusinessIntelligenceFiles() {
        return businessIntelligenceFiles;
    }

    public void setBusinessIntelligenceFiles(List<BusinessIntelligenceFiles> businessIntelligenceFiles) {
        this.businessIntelligenceFiles = businessIntelligenceFiles;
    }

    public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public BusinessJavaClassCode getBusinessJavaClassCode() {
        return businessJavaClassCode;
    }

    public void setBusinessJavaClassCode(BusinessJavaClassCode businessJavaClassCode) {
        this.businessJavaClassCode = businessJavaClassCode;
    }

    public String getCaminhoJrxmlLayoutDef() {
        return caminhoJrxmlLayoutDef;
    }

    public void setCaminhoJrxmlLayoutDef(String caminhoJrxmlLayoutDef) {
        this.caminhoJrxmlLayoutDef = caminhoJrxmlLayoutDef;
    }

    public Short getCarregarAuto() {
        return carregarAuto;
    }

    public void setCarregarAuto(Short carregarAuto) {
        this.carregarAuto = carregarAuto;
    }

    public String getCodigoDocumentacao() {
        return codigoDocumentacao;
    }

    public void setCodigoDocumentacao(String codigoDocumentacao) {
        this.codigoDocumentacao = codigoDocumentacao;
    }

    public List<DadoAdicionalBI> getDadosAdicionalBI() {
        return dadosAdicionalBI;
    }

    public void setDadosAdicionalBI(List<DadoAdicionalBI> dadosAdicionalBI) {
        this.dadosAdicionalBI = dadosAdicionalBI;
    }

    public List<BusinessIntelligenceDados> getDadosImagens() {
        return dadosImagens;
    }

    public void setDadosImagens(List<BusinessIntelligenceDados> dadosImagens) {
        this.dadosImagens = dadosImagens;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getFiltrarEmpresa() {
        return filtrarEmpresa;
    }

    public void setFiltrarEmpresa(Short filtrarEmpresa) {
        this.filtrarEmpresa = filtrarEmpresa;
    }

    public List<BusinessIntelligenceFormGer> getFormatosGeracao() {
        return formatosGeracao;
    }

    /**
     * Replaces the list created at construction; passing null makes getFormatosGeracao return
     * null, and items left out are not deleted, since orphanRemoval is not set.
     */
    public void setFormatosGeracao(List<BusinessIntelligenceFormGer> formatosGeracao) {
        this.formatosGeracao = formatosGeracao;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos) {
        this.grupos = grupos;
    }

    public String getMotivoInativacao() {
        return motivoInativacao;
    }

    public void setMotivoInativacao(String motivoInativacao) {
        this.motivoInativacao = motivoInativacao;
    }

    public Short getNaoVersionarAuto() {
        return naoVersionarAuto;
    }

    public void setNaoVersionarAuto(Short naoVersionarAuto) {
        this.naoVersionarAuto = naoVersionarAuto;
    }

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public String getNomeImpressora() {
        return nomeImpressora;
    }

    public void setNomeImpressora(String nomeImpressora) {
        this.nomeImpressora = nomeImpressora;
    }

    public Integer getNrVersaoEstruturaBI() {
        return nrVersaoEstruturaBI;
    }

    public void setNrVersaoEstruturaBI(Integer nrVersaoEstruturaBI) {
        this.nrVersaoEstruturaBI = nrVersaoEstruturaBI;
    }

    public String getNumeroControle() {
        return numeroControle;
    }

    public void setNumeroControle(String numeroControle) {
        this.numeroControle = numeroControle;
    }

    public Long getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Long numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    public Long getNumeroVersaoRep() {
        return numeroVersaoRep;
    }

    public void setNumeroVersaoRep(Long numeroVersaoRep) {
        this.numeroVersaoRep = numeroVersaoRep;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public String getSerialLocalBI() {
        return serialLocalBI;
    }

    public void setSerialLocalBI(String serialLocalBI) {
        this.serialLocalBI = serialLocalBI;
    }

    public Short getTipoBI() {
        return tipoBI;
    }

    public void setTipoBI(Short tipoBI) {
        this.tipoBI = tipoBI;
    }

    public Short getTipoImpressora() {
        return tipoImpressora;
    }

    public void setTipoImpressora(Short tipoImpressora) {
        this.tipoImpressora = tipoImpressora;
    }

    public String getTituloRelatorio() {
        return tituloRelatorio;
    }

    public void setTituloRelatorio(String tituloRelatorio) {
        this.tituloRelatorio = tituloRelatorio;
    }

    public Usuario getUsuNaoVersionarAuto() {
        return usuNaoVersionarAuto;
    }

    public void setUsuNaoVersionarAuto(Usuario usuNaoVersionarAuto) {
        this.usuNaoVersionarAuto = usuNaoVersionarAuto;
    }

    @Override
    public String toString() {
        // Shows descricao instead of the id, so an unsaved report still prints its description; a
        // null descricao is passed as null to the "{0}" pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A saved report equals another only by id; two unsaved copies with the same description
        // are different.
        if (!(other instanceof BusinessIntelligence) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BusinessIntelligence) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the id feeds the hash, keeping it in line with equals; the value shifts once the id
        // is assigned at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
