/*
 * Persists an Escopo record with descricao, documento, procedimento, revisao and observacao. It
 * links one main Empresa, a set of Empresa rows through the escopo_empresas join table, a
 * ServicoRPS and a TipoInspecao. Two times are kept: dataAtualizacao as a SQL timestamp, and
 * dataCadastro as a java.util.Date mapped through @Temporal. toString shows the description, and
 * equality and hashing depend only on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "escopo")
public class Escopo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_escopo")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    private String documento;

    /**
     * A single Empresa in id_empresa, separate from the empresas list below; nothing here requires
     * it to appear in that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This side owns escopo_empresas and has no cascade, so each Empresa must already exist.
     * Removing one from the list drops only its join row. The list is null on a new instance until
     * it is set or loaded.
     */
    @ManyToMany
    @JoinTable(name = "escopo_empresas", joinColumns = @JoinColumn(name = "id_escopo"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

    /**
     * A text column, so the notes are not cut at the default string length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private String procedimento;

    private String revisao;

    /**
     * ServicoRPS and TipoInspecao are plain foreign keys without cascade, and their rows must
     * exist before this one is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_servico_rps")
    private ServicoRPS servicoRPS;

    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getProcedimento() {
        return procedimento;
    }

    public void setProcedimento(String procedimento) {
        this.procedimento = procedimento;
    }

    public String getRevisao() {
        return revisao;
    }

    public void setRevisao(String revisao) {
        this.revisao = revisao;
    }

    public ServicoRPS getServicoRPS() {
        return servicoRPS;
    }

    public void setServicoRPS(ServicoRPS servicoRPS) {
        this.servicoRPS = servicoRPS;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    @Override
    public String toString() {
        // Shows the description through ToolBaseMethodsVO's "{0}" pattern.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances not yet saved have a null identifier and equal only themselves.
        if (!(other instanceof Escopo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Escopo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // 629 for a null identifier, and 17 * 37 plus the Long hash once saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
