/*
 * Maps a documento_nao_conformidade row: three dates, an Empresa, two Colaborador roles, an
 * OrdemServicoInspecao, a Usuario, text observations, a return term and report labels, plus the
 * ItemDocumentoNaoConformidade rows that point back to it. The items own their foreign key through
 * documentoNaoConformidade and are saved and removed with this document through cascade ALL.
 * Accessors copy references without checks. Equality and hashing depend only on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "documento_nao_conformidade")
public class DocumentoNaoConformidade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_documento_nao_conformidade")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both date and time, whereas dataEmissao below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * inspetor and responsavelTecnico both point to Colaborador but through separate columns,
     * id_inspetor and id_responsavel_tecnico, so they may be the same person or different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_inspetor")
    private Colaborador inspetor;

    /**
     * The items hold the foreign key, so each must reference this document for the link to be
     * stored. The list has no initializer and is null on a new instance until set.
     */
    @OneToMany(mappedBy = "documentoNaoConformidade", cascade = CascadeType.ALL)
    private List<ItemDocumentoNaoConformidade> itemDocumentoNaoConformidade;

    @Column(columnDefinition = "text")
    private String observacaoCadastro;

    @Column(columnDefinition = "text")
    private String observacaoRelatorio;

    /**
     * Join columns are nullable by JPA default, so a document may be saved without an order.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServicoInspecao ordemServico;

    /**
     * A Long with no unit fixed by this class, stored as given.
     */
    private Long prazoRetorno;

    private String processoRelatorio;

    @ManyToOne
    @JoinColumn(name = "id_responsavel_tecnico")
    private Colaborador responsavelTecnico;

    /**
     * Plain string with no foreign key to the DocRelatoriosRev entity.
     */
    private String revisaoRelatorio;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Colaborador getInspetor() {
        return inspetor;
    }

    public void setInspetor(Colaborador inspetor) {
        this.inspetor = inspetor;
    }

    public List<ItemDocumentoNaoConformidade> getItemDocumentoNaoConformidade() {
        return itemDocumentoNaoConformidade;
    }

    /**
     * Replaces the whole list, and items that do not point back to this document are not linked
     * when saved.
     */
    public void setItemDocumentoNaoConformidade(List<ItemDocumentoNaoConformidade> itemDocumentoNaoConformidade) {
        this.itemDocumentoNaoConformidade = itemDocumentoNaoConformidade;
    }

    public String getObservacaoCadastro() {
        return observacaoCadastro;
    }

    public void setObservacaoCadastro(String observacaoCadastro) {
        this.observacaoCadastro = observacaoCadastro;
    }

    public String getObservacaoRelatorio() {
        return observacaoRelatorio;
    }

    public void setObservacaoRelatorio(String observacaoRelatorio) {
        this.observacaoRelatorio = observacaoRelatorio;
    }

    public OrdemServicoInspecao getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServicoInspecao ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Long getPrazoRetorno() {
        return prazoRetorno;
    }

    public void setPrazoRetorno(Long prazoRetorno) {
        this.prazoRetorno = prazoRetorno;
    }

    public String getProcessoRelatorio() {
        return processoRelatorio;
    }

    public void setProcessoRelatorio(String processoRelatorio) {
        this.processoRelatorio = processoRelatorio;
    }

    public Colaborador getResponsavelTecnico() {
        return responsavelTecnico;
    }

    public void setResponsavelTecnico(Colaborador responsavelTecnico) {
        this.responsavelTecnico = responsavelTecnico;
    }

    public String getRevisaoRelatorio() {
        return revisaoRelatorio;
    }

    public void setRevisaoRelatorio(String revisaoRelatorio) {
        this.revisaoRelatorio = revisaoRelatorio;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance without an id equals only itself, so unsaved documents never merge in sets.
        if (!(other instanceof DocumentoNaoConformidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocumentoNaoConformidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes from the null-id value to an id-based value once the database assigns
        // the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
