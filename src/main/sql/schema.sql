-- Esquema do banco mercurio (PostgreSQL). Recriado por setup-db.sh.
SET client_min_messages = warning;
DROP TABLE IF EXISTS projeto, documento_anexo, documento_informacao, documento_atividade, documento,
  origem_documento, campanha, historico_cliente, cliente, equipe_usuario, equipe_categoria, categoria,
  atividade_sequencia, atividade, usuario, grupo_acesso_funcionalidade, funcionalidade, grupo_acesso,
  equipe, status CASCADE;

CREATE TABLE status (cod INTEGER PRIMARY KEY, tipo_doc CHAR(1) NOT NULL, nome VARCHAR(60) NOT NULL);
CREATE TABLE equipe (cod SERIAL PRIMARY KEY, nome VARCHAR(100) NOT NULL, ativo BOOLEAN NOT NULL DEFAULT TRUE);
CREATE TABLE grupo_acesso (cod SERIAL PRIMARY KEY, nome VARCHAR(100) NOT NULL, descricao VARCHAR(255) NOT NULL DEFAULT '',
  ativo BOOLEAN NOT NULL DEFAULT TRUE);
CREATE TABLE funcionalidade (cod INTEGER PRIMARY KEY, nome VARCHAR(100) NOT NULL, descricao VARCHAR(255));
CREATE TABLE grupo_acesso_funcionalidade (gac_cod INTEGER NOT NULL REFERENCES grupo_acesso, fun_cod INTEGER NOT NULL REFERENCES funcionalidade,
  PRIMARY KEY (gac_cod, fun_cod));
CREATE TABLE usuario (cod SERIAL PRIMARY KEY, equ_cod INTEGER REFERENCES equipe, gac_cod INTEGER REFERENCES grupo_acesso,
  login VARCHAR(50) NOT NULL UNIQUE, senha VARCHAR(50) NOT NULL, nome VARCHAR(100) NOT NULL, cpf VARCHAR(20),
  ramal VARCHAR(20), email VARCHAR(100), ativo BOOLEAN NOT NULL DEFAULT TRUE);
CREATE TABLE atividade (cod INTEGER PRIMARY KEY, nome VARCHAR(100) NOT NULL, responsavel VARCHAR(60), descricao VARCHAR(255), resposta VARCHAR(60));
CREATE TABLE atividade_sequencia (ati_cod_origem INTEGER NOT NULL REFERENCES atividade, ati_cod_destino INTEGER NOT NULL REFERENCES atividade,
  PRIMARY KEY (ati_cod_origem, ati_cod_destino));
CREATE TABLE categoria (cod SERIAL PRIMARY KEY, nome VARCHAR(100) NOT NULL, descricao VARCHAR(255), ativo BOOLEAN NOT NULL DEFAULT TRUE);
CREATE TABLE equipe_categoria (cat_cod INTEGER NOT NULL REFERENCES categoria, equ_cod INTEGER NOT NULL REFERENCES equipe,
  PRIMARY KEY (cat_cod, equ_cod));
CREATE TABLE equipe_usuario (equ_cod INTEGER NOT NULL REFERENCES equipe, usu_cod INTEGER NOT NULL REFERENCES usuario,
  PRIMARY KEY (equ_cod, usu_cod));
CREATE TABLE cliente (cod SERIAL PRIMARY KEY, usu_cod_carteira INTEGER REFERENCES usuario, usu_cod INTEGER REFERENCES usuario,
  sta_cod INTEGER NOT NULL REFERENCES status, cli_cod_matriz INTEGER REFERENCES cliente, tipo_pessoa CHAR(1) NOT NULL DEFAULT 'F',
  nome_cliente VARCHAR(100) NOT NULL, empresa VARCHAR(100), cpf_cnpj VARCHAR(20), cep VARCHAR(8), logradouro VARCHAR(150),
  num_predial INTEGER, cidade VARCHAR(100), estado VARCHAR(2), revenda BOOLEAN NOT NULL DEFAULT FALSE);
CREATE TABLE historico_cliente (cli_cod INTEGER NOT NULL REFERENCES cliente, dt_cadastro TIMESTAMP NOT NULL,
  usu_cod INTEGER REFERENCES usuario, informacao TEXT, PRIMARY KEY (cli_cod, dt_cadastro));
CREATE TABLE campanha (cod SERIAL PRIMARY KEY, sta_cod INTEGER NOT NULL REFERENCES status, titulo VARCHAR(100) NOT NULL,
  vigencia_ini DATE, vigencia_fim DATE, descricao TEXT);
CREATE TABLE origem_documento (cod SERIAL PRIMARY KEY, nome VARCHAR(100) NOT NULL);
CREATE TABLE documento (cod SERIAL PRIMARY KEY, cli_cod INTEGER REFERENCES cliente, usu_cod INTEGER REFERENCES usuario,
  sta_cod INTEGER REFERENCES status, cam_cod INTEGER REFERENCES campanha, doc_cod INTEGER REFERENCES documento,
  cat_cod INTEGER REFERENCES categoria, ord_cod INTEGER REFERENCES origem_documento, probabilidade_fechamento SMALLINT,
  logradouro_entrega VARCHAR(150), num_predial_entrega INTEGER, cidade_entrega VARCHAR(100), estado_entrega VARCHAR(2),
  cep_entrega VARCHAR(8), tipo CHAR(1) NOT NULL, titulo VARCHAR(150) NOT NULL, vlr_fechado NUMERIC(14,2),
  vlr_estimado NUMERIC(14,2), perc_desconto NUMERIC(5,2), dt_fechamento DATE);
CREATE TABLE documento_atividade (doc_cod INTEGER NOT NULL REFERENCES documento, dt_inicial TIMESTAMP NOT NULL,
  ati_cod INTEGER NOT NULL REFERENCES atividade, usu_cod_origem INTEGER REFERENCES usuario, usu_cod_destino INTEGER REFERENCES usuario,
  dt_final TIMESTAMP, descricao TEXT, PRIMARY KEY (doc_cod, dt_inicial));
CREATE TABLE documento_informacao (cod SERIAL PRIMARY KEY, doc_cod INTEGER NOT NULL REFERENCES documento,
  usu_cod INTEGER REFERENCES usuario, dt_cadastro TIMESTAMP, informacao TEXT);
CREATE TABLE documento_anexo (cod SERIAL PRIMARY KEY, doc_cod INTEGER NOT NULL REFERENCES documento, anexo VARCHAR(255) NOT NULL);
CREATE TABLE projeto (cod SERIAL PRIMARY KEY, usu_cod INTEGER REFERENCES usuario, doc_cod INTEGER NOT NULL REFERENCES documento,
  vlr_orcado NUMERIC(14,2), informacao TEXT, anexo VARCHAR(255), dt_inicial TIMESTAMP, dt_final TIMESTAMP);
