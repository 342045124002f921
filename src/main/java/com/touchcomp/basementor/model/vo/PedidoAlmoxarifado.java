/*
 * JPA entity for the pedido_almoxarifado table, recording one order: its dates, company, user, a
 * DiagnosticoOSAtivo link, free-text notes and its item lines. Each ItemPedidoAlmoxarifado owns
 * the link back through its pedidoAlmoxarifado field, and every persistence operation on the order
 * cascades to the items. Identity rests only on the database-generated identificador, which both
 * equals and hashCode compare.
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
@Table(name = "pedido_almoxarifado")
public class PedidoAlmoxarifado implements Serializable {

    /**
     * The database's identity column fills this key on insert, so it stays null until the order is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pedido_almoxarifado")
    private Long identificador;

    /**
     * DATE keeps only the calendar day and drops any time of day, as with dataEmissao;
     * dataCadastro keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    /**
     * Being a java.sql.Timestamp, it maps to a timestamp column without needing a Temporal
     * annotation.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_diagnostico_os")
    private DiagnosticoOSAtivo diagnosticoOS;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * An added item is linked only if its pedidoAlmoxarifado field points back here, because that
     * side holds the foreign key; persist, merge and remove on the order reach the items too.
     */
    @OneToMany(mappedBy = "pedidoAlmoxarifado", cascade = CascadeType.ALL)
    private List<ItemPedidoAlmoxarifado> itensPedido;

    /**
     * Stored in a column declared as text instead of the default varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private String utilidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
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

    public DiagnosticoOSAtivo getDiagnosticoOS() {
        return diagnosticoOS;
    }

    public void setDiagnosticoOS(DiagnosticoOSAtivo diagnosticoOS) {
        this.diagnosticoOS = diagnosticoOS;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemPedidoAlmoxarifado> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<ItemPedidoAlmoxarifado> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public String getUtilidade() {
        return utilidade;
    }

    public void setUtilidade(String utilidade) {
        this.utilidade = utilidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved order (null identifier) equals only itself through the reference check above;
        // another type or null gives false.
        if (!(other instanceof PedidoAlmoxarifado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PedidoAlmoxarifado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone: id 5 gives 17*37+5 = 634 and a null id gives
        // 629, so it changes once the key is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
